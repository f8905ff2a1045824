/*
 * Builds the view model for a FlashlightFragment from objects taken out of an AppComponent. A call
 * to inject runs createViewModel. That builds a ViewModelProvider.Factory from the router plus new
 * GetFlashlights and UnlockFlashlight use cases, and hands the factory with flashlightModule to
 * FlashlightViewModelProvider. FragmentViewModelInjector then receives the resulting view model
 * with the fragment. Nothing is cached here, so each inject builds a new factory and new use
 * cases. Whether the executors, router and repository are shared depends on the AppComponent. Both
 * the module and the app component must be given to the Builder before build.
 */
package com.solmetix.findphone.di.component;

import androidx.lifecycle.ViewModelProvider;

import com.solmetix.findphone.repository2.DataRepository;
import com.solmetix.findphone.domain.usecase.GetFlashlights;
import com.solmetix.findphone.domain.usecase.UnlockFlashlight;
import com.solmetix.findphone.di.module.FlashlightFactoryBinding;
import com.solmetix.findphone.di.module.FlashlightModule;
import com.solmetix.findphone.di.module.FlashlightViewModelProvider;
import com.solmetix.findphone.flashlight.ui.FlashlightFragment;
import com.solmetix.findphone.flashlight.viewmodel.FlashlightViewModel;
import com.ixsalor.basemvvmimpl.domain.executor.PostExecutionThread;
import com.ixsalor.basemvvmimpl.domain.executor.ThreadExecutor;
import com.ixsalor.basemvvmimpl.ui.fragment.FragmentViewModelInjector;

public final class DaggerActivityComponent implements SplashFragmentInjector {

    private final FlashlightModule flashlightModule;

    /**
     * Source of the executors, router and repository; every use case and factory built here reads
     * them again on each call.
     */
    private final AppComponent component;

    private DaggerActivityComponent(
            FlashlightModule flashlightModule,
            AppComponent component) {
        this.component = component;
        this.flashlightModule = flashlightModule;
    }

    public static Builder builder() {
        return new Builder();
    }

    private FlashlightViewModel createViewModel() {
        return FlashlightViewModelProvider.provideViewModel(flashlightModule, createViewModelFactory());
    }


    /**
     * Each dependency is fetched and null-checked before construction: Preconditions.checkNotNull
     * throws NullPointerException with the given message if the app component returns null, so the
     * use case is never built with a null argument.
     */
    private GetFlashlights createGetFlashlights() {
        ThreadExecutor threadExecutor = component.getThreadExecutor();
        dagger.internal.Preconditions.checkNotNull(threadExecutor, "Cannot return null from a non-@Nullable component method");
        PostExecutionThread postExecutionThread = component.getPostExecutionThread();
        dagger.internal.Preconditions.checkNotNull(
                postExecutionThread, "Cannot return null from a non-@Nullable component method");
        DataRepository dataRepository = component.getRepository();
        dagger.internal.Preconditions.checkNotNull(dataRepository, "Cannot return null from a non-@Nullable component method");
        return new GetFlashlights(
                threadExecutor, postExecutionThread, dataRepository);
    }


    /**
     * Same steps as createGetFlashlights, reading the same three app-component getters; each call
     * builds a new UnlockFlashlight.
     */
    private UnlockFlashlight createUnlockFlashlight() {
        ThreadExecutor threadExecutor = component.getThreadExecutor();
        dagger.internal.Preconditions.checkNotNull(threadExecutor, "Cannot return null from a non-@Nullable component method");
        PostExecutionThread postExecutionThread = component.getPostExecutionThread();
        dagger.internal.Preconditions.checkNotNull(
                postExecutionThread, "Cannot return null from a non-@Nullable component method");
        DataRepository dataRepository = component.getRepository();
        dagger.internal.Preconditions.checkNotNull(dataRepository, "Cannot return null from a non-@Nullable component method");
        return new UnlockFlashlight(
                threadExecutor, postExecutionThread, dataRepository);
    }


    /**
     * Runs once per createViewModel; the router is checked first, so a null router fails before
     * either use case is built.
     */
    private ViewModelProvider.Factory createViewModelFactory() {
        ru.terrakok.cicerone.Router router = component.getRouter();
        dagger.internal.Preconditions.checkNotNull(
                router, "Cannot return null from a non-@Nullable component method");
        return FlashlightFactoryBinding.provideFactory(
                flashlightModule, router, createGetFlashlights(), createUnlockFlashlight());
    }

    private FlashlightFragment injectFlashlightFragment(FlashlightFragment instance) {
        FragmentViewModelInjector.injectViewModel(instance, createViewModel());
        return instance;
    }

    @java.lang.Override
    public void inject(FlashlightFragment fragment) {
        injectFlashlightFragment(fragment);
    }

    public static final class Builder {
        private FlashlightModule flashlightModule;

        private AppComponent appComponent;

        private Builder() {
        }

        public Builder appComponent(AppComponent appComponent) {
            dagger.internal.Preconditions.checkNotNull(appComponent);
            this.appComponent = appComponent;
            return this;
        }

        /**
         * checkBuilderRequirement throws IllegalStateException if flashlightModule or appComponent
         * was never set; neither has a default, unlike the cicerone module in DaggerAppComponent's
         * builder.
         */
        public SplashFragmentInjector build() {
            dagger.internal.Preconditions.checkBuilderRequirement(flashlightModule, FlashlightModule.class);
            dagger.internal.Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new DaggerActivityComponent(flashlightModule, appComponent);
        }

        public Builder flashlightModule(FlashlightModule flashlightModule) {
            dagger.internal.Preconditions.checkNotNull(flashlightModule);
            this.flashlightModule = flashlightModule;
            return this;
        }
    }
}
