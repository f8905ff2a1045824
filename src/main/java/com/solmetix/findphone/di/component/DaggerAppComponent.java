/*
 * Builds and owns the application-wide object graph behind AppComponent. The Builder collects
 * AppModule, DatabaseModule and an optional CiceroneModule. The constructor then wires one
 * javax.inject.Provider per dependency in initialize, each created before any provider that takes
 * it. The getters call get on the matching provider, and the two inject methods pass a new
 * PrefsHelper with each dialog fragment. Shared objects come from DoubleCheck-wrapped providers.
 * The data-store, PrefsHelper and DataRepositoryImpl providers are unwrapped, so each get on them
 * builds new objects; they feed the repository provider, which is wrapped.
 */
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
import com.solmetix.findphone.ui.util.PrefsHelper;
import com.solmetix.findphone.ui.util.AppPreferencesFactory;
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
import com.ixsalor.basemvvmimpl.presentation.utils.PreferenceManager;

/**
 * Holds one provider per dependency; a provider wrapped by dagger.internal.DoubleCheck.provider is shared, the others build
 * anew on each get.
 */
public final class DaggerAppComponent implements AppComponent {
    /**
     * Not wrapped in DoubleCheck, so each get asks appModule again through
     * ApplicationContextProvider; it is assigned inside the defaultPreferences expression in
     * initialize.
     */
    private javax.inject.Provider<Context> context;

    private javax.inject.Provider<ThreadExecutor> threadExecutor;

    /**
     * Wrapped once, so every get on it returns the first MainPostExecutionThread built, even
     * though the factory's own get builds a new one each time.
     */
    private javax.inject.Provider<MainPostExecutionThread> postExecutionThreadFactory;

    private javax.inject.Provider<PostExecutionThread> postExecutionThread;

    /**
     * Same type as playerPreferences but a separate AppModule provider; swapping the two would
     * hand player settings to readers of the default preferences and the reverse.
     */
    private javax.inject.Provider<PreferenceManager> defaultPreferences;

    private javax.inject.Provider<PreferenceManager> playerPreferences;
    private javax.inject.Provider<ru.terrakok.cicerone.NavigatorHolder> navigatorHolder;

    private javax.inject.Provider<ru.terrakok.cicerone.Router> router;

    private javax.inject.Provider<WhistleDatabase> database;

    private javax.inject.Provider<RecordsDataStore> recordsDataStore;

    private javax.inject.Provider<SoundDataStore> soundDataStore;

    /**
     * Unscoped: each get builds a new PrefsHelper from the two shared preference managers;
     * soundDataStore takes this provider.
     */
    private javax.inject.Provider<PrefsHelper> prefsHelper;

    private javax.inject.Provider<ProfileDataStore> profileDataStore;

    private javax.inject.Provider<FlashlightDataStore> flashlightDataStore;

    private javax.inject.Provider<MusicDataStore> musicDataStore;

    private javax.inject.Provider<VibrationDataStore> vibrationDataStore;

    private javax.inject.Provider<WhistleClient> whistleClientProvider;

    private javax.inject.Provider<MusicRepository> musicRepositoryProvider;
    private javax.inject.Provider<DataRepository> dataRepositoryProvider;
    /**
     * Builds a new DataRepositoryImpl on each get; getRepository reads dataRepositoryProvider
     * instead, which wraps this one via RepositoryProvider in DoubleCheck.
     */
    private javax.inject.Provider<DataRepositoryImpl> repositoryProvider;

    /**
     * Private; instances come only from Builder.build, which has already checked the required
     * modules.
     */
    private DaggerAppComponent(
            AppModule appModuleParam,
            CiceroneModule ciceroneModuleParam,
            DatabaseModule databaseModuleParam) {
        initialize(appModuleParam, ciceroneModuleParam, databaseModuleParam);
    }

    /**
     * Returns an empty Builder; appModule and databaseModule must be set before build.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Builds a fresh PrefsHelper for each injection from the shared defaultPreferences and playerPreferences.
     */
    private PrefsHelper createPrefsHelper() {
        return new PrefsHelper(defaultPreferences.get(), playerPreferences.get());
    }

    /**
     * Order matters: context is assigned in the first statement and read by playerPreferences and
     * musicRepositoryProvider, database precedes every data store, prefsHelper precedes
     * soundDataStore, and the data-store providers precede repositoryProvider; a provider created
     * before its input would be handed a null field.
     */
    private void initialize(
            final AppModule appModule,
            final CiceroneModule ciceroneModule,
            final DatabaseModule databaseModule) {

        // The assignment to this.context happens inside the argument list, so the field is set
        // before the next statement reads it.
        this.defaultPreferences =
                dagger.internal.DoubleCheck.provider(
                        DefaultPreferencesProvider.create(
                                appModule, this.context = ApplicationContextProvider.create(appModule)));

        this.playerPreferences =
                dagger.internal.DoubleCheck.provider(
                        PlayerPreferencesProvider.create(appModule, context));

        this.threadExecutor =
                dagger.internal.DoubleCheck.provider(
                        BasemvvmProviderFactory.create(
                                appModule, ExecutorFactory.getInstance()));

        this.postExecutionThreadFactory = dagger.internal.DoubleCheck.provider(MainPostExecutionThreadFactory.getInstance());
        this.postExecutionThread =
                dagger.internal.DoubleCheck.provider(UiThreadProvider.create(appModule, postExecutionThreadFactory));
        // Both Cicerone objects come from the same ciceroneModule instance and are each cached.
        this.navigatorHolder = dagger.internal.DoubleCheck.provider(NavigatorHolderFactory.create(ciceroneModule));
        this.router = dagger.internal.DoubleCheck.provider(RouterProvider.create(ciceroneModule));

        this.database = dagger.internal.DoubleCheck.provider(DatabaseProvider.create(databaseModule));
        // Data-store providers are unwrapped, so each is built anew whenever repositoryProvider
        // builds a repository.
        this.profileDataStore = ProfileDataStoreFactory.create(database);
        this.prefsHelper = AppPreferencesFactory.create(defaultPreferences, playerPreferences);
        this.soundDataStore =
                SoundDataStoreFactory.create(database, playerPreferences, prefsHelper);

        this.vibrationDataStore = VibrationDataStoreFactory.create(database, playerPreferences);
        this.flashlightDataStore = FlashlightDataStoreFactory.create(database);
        this.musicDataStore = MusicDataStoreFactory.create(database);
        this.recordsDataStore = RecordsDataStoreFactory.create(database);
        this.repositoryProvider =
                DataRepositoryFactory.create(
                        profileDataStore,
                        soundDataStore,
                        vibrationDataStore,
                        flashlightDataStore,
                        musicDataStore,
                        recordsDataStore,
                        ProfileMapperFactory.getInstance());
        // DoubleCheck caches the first DataRepository, so every getRepository call, including
        // those made by DaggerActivityComponent for its use cases, returns the same repository.
        this.dataRepositoryProvider = dagger.internal.DoubleCheck.provider(RepositoryProvider.create(appModule, repositoryProvider));
        this.whistleClientProvider = dagger.internal.DoubleCheck.provider(WhistleServiceFactory.create(appModule));
        // Whistle client and music repository are each cached after the first get; the music
        // repository also reads the application context.
        this.musicRepositoryProvider = dagger.internal.DoubleCheck.provider(WhistleProviderFactory.create(appModule, context));
    }

    /**
     * Passes the fragment and a PrefsHelper to FeedbackDialogInjector.injectPrefs;
     * injectFeedbackDialog discards the returned instance.
     */
    private FeedbackDialogFragment injectFeedbackDialogFragment(FeedbackDialogFragment instance) {
        FeedbackDialogInjector.injectPrefs(instance, createPrefsHelper());
        return instance;
    }

    /**
     * Same as the feedback path but through FieldInjector.injectPrefs, for PolicyDialogFragment.
     */
    private PolicyDialogFragment injectPolicyDialogFragment(PolicyDialogFragment instance) {
        FieldInjector.injectPrefs(instance, createPrefsHelper());
        return instance;
    }

    @java.lang.Override
    public void injectApplication(WhistleApplication application) {
    }

    @Override
    public ru.terrakok.cicerone.NavigatorHolder getNavigatorHolder() {
        // Cached by DoubleCheck, so every call returns the same NavigatorHolder.
        return navigatorHolder.get();
    }

    @Override
    public PostExecutionThread getPostExecutionThread() {
        // Cached by DoubleCheck around UiThreadProvider, so all callers share one
        // PostExecutionThread.
        return postExecutionThread.get();
    }

    /**
     * Returns the player preference manager, never the one from getDefaultPreferences; both are
     * cached.
     */
    @Override
    public PreferenceManager getPlayerPreferences() {
        return playerPreferences.get();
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
    public PreferenceManager getDefaultPreferences() {
        return defaultPreferences.get();
    }

    @java.lang.Override
    public WhistleClient getWhistleClient() {
        return whistleClientProvider.get();
    }

    @java.lang.Override
    public ru.terrakok.cicerone.Router getRouter() {
        return router.get();
    }

    @java.lang.Override
    public void injectFeedbackDialog(
            FeedbackDialogFragment fragment) {
        injectFeedbackDialogFragment(fragment);
    }

    @Override
    public ThreadExecutor getThreadExecutor() {
        // Cached after the first get, so every use case built by DaggerActivityComponent shares
        // one ThreadExecutor.
        return threadExecutor.get();
    }


    public static final class Builder {
        private AppModule appModule;

        private CiceroneModule ciceroneModule;

        private DatabaseModule databaseModule;

        private Builder() {
        }

        /**
         * checkNotNull rejects null at set time with NullPointerException, so build's requirement
         * check only catches a setter never called.
         */
        public Builder appModule(AppModule appModule) {
            dagger.internal.Preconditions.checkNotNull(appModule);
            this.appModule = appModule;
            return this;
        }

        /**
         * appModule and databaseModule are required, and checkBuilderRequirement throws
         * IllegalStateException naming the missing class; ciceroneModule is optional and becomes a
         * new CiceroneModule when never set.
         */
        public AppComponent build() {
            dagger.internal.Preconditions.checkBuilderRequirement(appModule, AppModule.class);
            if (ciceroneModule == null) {
                this.ciceroneModule = new CiceroneModule();
            }
            dagger.internal.Preconditions.checkBuilderRequirement(databaseModule, DatabaseModule.class);
            return new DaggerAppComponent(appModule, ciceroneModule, databaseModule);
        }

        public Builder ciceroneModule(CiceroneModule ciceroneModule) {
            dagger.internal.Preconditions.checkNotNull(ciceroneModule);
            this.ciceroneModule = ciceroneModule;
            return this;
        }

        public Builder databaseModule(DatabaseModule databaseModule) {
            dagger.internal.Preconditions.checkNotNull(databaseModule);
            this.databaseModule = databaseModule;
            return this;
        }
    }
}
