package com.solmetix.findphone.di.component;

import android.content.Context;

import com.solmetix.findphone.WhistleApplication;
import com.solmetix.findphone.common.executor.ExecutorFactory;
import com.solmetix.findphone.common.mapper.profile.ProfileMapperFactory;
import com.solmetix.findphone.repository.DataRepositoryFactory;
import com.solmetix.findphone.repository.DataRepositoryImpl;
import com.solmetix.findphone.repository.datastore.FlashlightDataStore;
import com.solmetix.findphone.repository.datastore.FlashlightDataStoreFactory;
import com.solmetix.findphone.repository.datastore.MusicDataStore;
import com.solmetix.findphone.repository.datastore.MusicDataStoreFactory;
import com.solmetix.findphone.repository.datastore.ProfileDataStore;
import com.solmetix.findphone.repository.datastore.ProfileDataStoreFactory;
import com.solmetix.findphone.repository.datastore.RecordsDataStore;
import com.solmetix.findphone.repository.datastore.RecordsDataStoreFactory;
import com.solmetix.findphone.repository.datastore.SoundDataStore;
import com.solmetix.findphone.repository.datastore.SoundDataStoreFactory;
import com.solmetix.findphone.repository.datastore.VibrationDataStore;
import com.solmetix.findphone.repository.datastore.VibrationDataStoreFactory;
import com.solmetix.findphone.data.db.WhistleDatabase;
import com.solmetix.findphone.repository2.DataRepository;
import com.solmetix.findphone.helper.PrefsHelper;
import com.solmetix.findphone.helper.PrefsHelperFactory;
import com.solmetix.findphone.threading.MainPostExecutionThread;
import com.solmetix.findphone.threading.MainPostExecutionThreadFactory;
import com.solmetix.findphone.di.module.AppModule;
import com.solmetix.findphone.di.module.ApplicationContextProvider;
import com.solmetix.findphone.di.module.BasemvvmProviderFactory;
import com.solmetix.findphone.di.module.CiceroneModule;
import com.solmetix.findphone.di.module.DatabaseModule;
import com.solmetix.findphone.di.module.DatabaseProvider;
import com.solmetix.findphone.di.module.DefaultPreferencesProvider;
import com.solmetix.findphone.di.module.NavigatorHolderFactory;
import com.solmetix.findphone.di.module.PlayerPreferencesProvider;
import com.solmetix.findphone.di.module.RepositoryProvider;
import com.solmetix.findphone.di.module.RouterProvider;
import com.solmetix.findphone.di.module.UiThreadProvider;
import com.solmetix.findphone.di.module.WhistleProviderFactory;
import com.solmetix.findphone.di.module.WhistleServiceFactory;
import com.solmetix.findphone.feedback.dialog.FeedbackDialogFragment;
import com.solmetix.findphone.feedback.dialog.FeedbackDialogInjector;
import com.solmetix.findphone.flashlight.binding.FieldInjector;
import com.solmetix.findphone.flashlight.binding.PolicyDialogFragment;
import com.solmetix.whistlelibrary.WhistleClient;
import com.solmetix.whistlelibrary.music.MusicRepository;
import com.ixsalor.basemvvmimpl.domain.executor.PostExecutionThread;
import com.ixsalor.basemvvmimpl.domain.executor.ThreadExecutor;
import com.ixsalor.basemvvmimpl.presentation.utils.ViewUtils;

/**
 * Holds one provider per dependency; a provider wrapped by d.a.a_2.a is shared, the others build
 * anew on each get.
 */
public final class DaggerAppComponent implements AppComponent {
    private f.a.a_2<Context> context;

    private f.a.a_2<ThreadExecutor> threadExecutor;

    private f.a.a_2<MainPostExecutionThread> postExecutionThreadFactory;

    private f.a.a_2<PostExecutionThread> postExecutionThread;

    private f.a.a_2<ViewUtils> toastUtils;

    private f.a.a_2<ViewUtils> dialogUtils;
    private f.a.a_2<h.a.a.e_2> navigatorHolder;

    private f.a.a_2<h.a.a.f_2> router;

    private f.a.a_2<WhistleDatabase> database;

    private f.a.a_2<RecordsDataStore> recordsDataStore;

    private f.a.a_2<SoundDataStore> soundDataStore;

    private f.a.a_2<PrefsHelper> prefsHelper;

    private f.a.a_2<ProfileDataStore> profileDataStore;

    private f.a.a_2<FlashlightDataStore> flashlightDataStore;

    private f.a.a_2<MusicDataStore> musicDataStore;

    private f.a.a_2<VibrationDataStore> vibrationDataStore;

    private f.a.a_2<WhistleClient> whistleClientProvider;

    private f.a.a_2<MusicRepository> musicRepositoryProvider;
    private f.a.a_2<DataRepository> dataRepositoryProvider;
    private f.a.a_2<DataRepositoryImpl> repositoryProvider;

    /**
     * All providers are built once here; no field is reassigned later.
     */
    private DaggerAppComponent(
            AppModule appModuleParam,
            CiceroneModule ciceroneModuleParam,
            DatabaseModule databaseModuleParam) {
        initialize(appModuleParam, ciceroneModuleParam, databaseModuleParam);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Builds a fresh PrefsHelper for each injection from the shared toastUtils and dialogUtils.
     */
    private PrefsHelper createPrefsHelper() {
        return new PrefsHelper(toastUtils.get(), dialogUtils.get());
    }

    private void initialize(
            final AppModule appModule,
            final CiceroneModule ciceroneModule,
            final DatabaseModule databaseModule) {

        // Context is assigned inside this expression, so later steps that read context must stay
        // below this statement.
        this.toastUtils =
                d.a.a_2.a(
                        DefaultPreferencesProvider.create(
                                appModule, this.context = ApplicationContextProvider.create(appModule)));

        this.dialogUtils =
                d.a.a_2.a(
                        PlayerPreferencesProvider.create(appModule, context));

        this.threadExecutor =
                d.a.a_2.a(
                        BasemvvmProviderFactory.create(
                                appModule, ExecutorFactory.getInstance()));

        // The factory is already a singleton; wrapping keeps one MainPostExecutionThread for the
        // whole component.
        this.postExecutionThreadFactory = d.a.a_2.a(MainPostExecutionThreadFactory.getInstance());
        this.postExecutionThread =
                d.a.a_2.a(UiThreadProvider.create(appModule, postExecutionThreadFactory));
        this.navigatorHolder = d.a.a_2.a(NavigatorHolderFactory.create(ciceroneModule));
        this.router = d.a.a_2.a(RouterProvider.create(ciceroneModule));

        // The database is shared, while the data stores below are unwrapped and get new instances
        // per get.
        this.database = d.a.a_2.a(DatabaseProvider.create(databaseModule));
        this.profileDataStore = ProfileDataStoreFactory.create(database);
        // This provider is unwrapped, so each soundDataStore built from it gets its own
        // PrefsHelper.
        this.prefsHelper = PrefsHelperFactory.create(toastUtils, dialogUtils);
        this.soundDataStore =
                SoundDataStoreFactory.create(database, dialogUtils, prefsHelper);

        this.vibrationDataStore = VibrationDataStoreFactory.create(database, dialogUtils);
        this.flashlightDataStore = FlashlightDataStoreFactory.create(database);
        this.musicDataStore = MusicDataStoreFactory.create(database);
        this.recordsDataStore = RecordsDataStoreFactory.create(database);
        // Unwrapped, so repositoryProvider alone would create a new DataRepositoryImpl on each
        // get.
        this.repositoryProvider =
                DataRepositoryFactory.create(
                        profileDataStore,
                        soundDataStore,
                        vibrationDataStore,
                        flashlightDataStore,
                        musicDataStore,
                        recordsDataStore,
                        ProfileMapperFactory.getInstance());
        // Wrapping here keeps one DataRepository for every getRepository call.
        this.dataRepositoryProvider = d.a.a_2.a(RepositoryProvider.create(appModule, repositoryProvider));
        this.whistleClientProvider = d.a.a_2.a(WhistleServiceFactory.create(appModule));
        // Reads context, which must already be set by the first statement of this method.
        this.musicRepositoryProvider = d.a.a_2.a(WhistleProviderFactory.create(appModule, context));
    }

    private FeedbackDialogFragment injectFeedbackDialogFragment(FeedbackDialogFragment instance) {
        FeedbackDialogInjector.injectPrefs(instance, createPrefsHelper());
        return instance;
    }

    private PolicyDialogFragment injectPolicyDialogFragment(PolicyDialogFragment instance) {
        FieldInjector.injectPrefs(instance, createPrefsHelper());
        return instance;
    }

    /**
     * Intentionally empty: the application has no fields injected by this component.
     */
    @java.lang.Override
    public void injectApplication(WhistleApplication application) {
    }

    @Override
    public h.a.a.e_2 getNavigatorHolder() {
        return navigatorHolder.get();
    }

    @Override
    public PostExecutionThread getPostExecutionThread() {
        return postExecutionThread.get();
    }

    @Override
    public ViewUtils getViewUtils() {
        return dialogUtils.get();
    }

    @java.lang.Override
    public void injectPolicyDialog(
            PolicyDialogFragment fragment) {
        injectPolicyDialogFragment(fragment);
    }
@java.lang.Override
    public MusicRepository getMusicRepository() {
        return musicRepositoryProvider.get();
    }
      @java.lang.Override
    public DataRepository getRepository() {
        return dataRepositoryProvider.get();
    }

    @java.lang.Override
    public ViewUtils getResourceUtils() {
        return toastUtils.get();
    }

    @java.lang.Override
    public WhistleClient getWhistleClient() {
        return whistleClientProvider.get();
    }

    @java.lang.Override
    public h.a.a.f_2 getRouter() {
        return router.get();
    }

    @java.lang.Override
    public void injectFeedbackDialog(
            FeedbackDialogFragment fragment) {
        injectFeedbackDialogFragment(fragment);
    }

    @Override
    public ThreadExecutor getThreadExecutor() {
        return threadExecutor.get();
    }


    public static final class Builder {
        private AppModule appModule;

        private CiceroneModule ciceroneModule;

        private DatabaseModule databaseModule;

        private Builder() {
        }

        public Builder appModule(AppModule appModule) {
            d.a.b_2.b(appModule);
            this.appModule = appModule;
            return this;
        }

        public AppComponent build() {
            // appModule and databaseModule must be set before build, or these checks throw;
            // ciceroneModule falls back to a new instance.
            d.a.b_2.a(appModule, AppModule.class);
            if (ciceroneModule == null) {
                this.ciceroneModule = new CiceroneModule();
            }
            d.a.b_2.a(databaseModule, DatabaseModule.class);
            return new DaggerAppComponent(appModule, ciceroneModule, databaseModule);
        }

        public Builder ciceroneModule(CiceroneModule ciceroneModule) {
            d.a.b_2.b(ciceroneModule);
            this.ciceroneModule = ciceroneModule;
            return this;
        }

        public Builder databaseModule(DatabaseModule databaseModule) {
            d.a.b_2.b(databaseModule);
            this.databaseModule = databaseModule;
            return this;
        }
    }
}
