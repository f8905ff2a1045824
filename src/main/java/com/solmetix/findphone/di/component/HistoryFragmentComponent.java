/*
 * Builds and injects the view model of a VolumeFragment from a HomeModule and an AppComponent. The
 * builder must receive both before build. On each inject call, the component asks the AppComponent
 * for a router. It passes the router with the module to HomeFactoryProvider for a
 * ViewModelProvider.Factory, then hands that factory to HomeViewModelProvider for a
 * VolumeItemModel. FragmentViewModelInjector stores the model in the fragment. Nothing is cached
 * here, so every inject call repeats the whole chain.
 */
package com.solmetix.findphone.di.component;

import androidx.lifecycle.ViewModelProvider;

import com.solmetix.findphone.di.module.HomeFactoryProvider;
import com.solmetix.findphone.di.module.HomeModule;
import com.solmetix.findphone.di.module.HomeViewModelProvider;
import com.solmetix.findphone.f.f.c.h.volumefragment.VolumeFragment;
import com.solmetix.findphone.f.f.c.h.volumeviewmodel.VolumeItemModel;
import com.ixsalor.basemvvmimpl.ui.fragment.FragmentViewModelInjector;

import dagger.internal.Preconditions;
import ru.terrakok.cicerone.Router;

/**
 * Injector for VolumeFragment; unlike the vibration component it needs only the router from the
 * AppComponent.
 */
public final class HistoryFragmentComponent implements HistoryFragmentInjector {
  /**
   * Only the router is taken from this component; it is asked again on every inject call.
   */
  private final AppComponent appComponent;

  /**
   * Passed to both HomeFactoryProvider and HomeViewModelProvider, so the factory and the model
   * come from the same module.
   */
  private final HomeModule homeModule;

  private HistoryFragmentComponent(HomeModule homeModuleParam,
      AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    this.homeModule = homeModuleParam;
  }

  public static HistoryFragmentComponentBuilder builder() {
    return new HistoryFragmentComponentBuilder();
  }

  private ViewModelProvider.Factory createViewModelFactory() {
    Router routerResult = appComponent.getRouter();
    // A null router from the AppComponent stops here, before HomeFactoryProvider is called.
    Preconditions.checkNotNull(routerResult, "Cannot return null from a non-@Nullable component method");
    return HomeFactoryProvider.provideFactory(homeModule, routerResult);
  }

  private VolumeItemModel createViewModel() {
    // The factory is built anew on every call and passed straight on; this method adds no caching
    // of its own.
    return HomeViewModelProvider.provideViewModel(homeModule, createViewModelFactory());
  }

  private VolumeFragment injectFragment(VolumeFragment instance) {
    // Returns the same fragment it received; inject ignores the return value.
    FragmentViewModelInjector.injectViewModel(instance, createViewModel());
    return instance;
  }

  @Override
  public void inject(VolumeFragment baseViewModelFragment) {
    injectFragment(baseViewModelFragment);
  }

  public static final class HistoryFragmentComponentBuilder {
    private HomeModule homeModule;

    private AppComponent appComponent;

    private HistoryFragmentComponentBuilder() {
    }

    public HistoryFragmentComponentBuilder setAppComponent(
        AppComponent appComponent) {
      // Rejects null right away, so a null AppComponent is reported at the setter rather than
      // later at build.
      Preconditions.checkNotNull(appComponent);
      this.appComponent = appComponent;
      return this;
    }

    /**
     * Throws IllegalStateException if setHomeModule or setAppComponent was skipped.
     */
    public HistoryFragmentInjector build() {
      // The module is checked first, so when both are missing the failure names HomeModule.
      Preconditions.checkBuilderRequirement(homeModule, HomeModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new HistoryFragmentComponent(homeModule, appComponent);
    }

    /**
     * Setters may be called in any order and repeated; the last non-null value is the one build
     * uses.
     */
    public HistoryFragmentComponentBuilder setHomeModule(HomeModule homeModule) {
      Preconditions.checkNotNull(homeModule);
      this.homeModule = homeModule;
      return this;
    }
  }
}
