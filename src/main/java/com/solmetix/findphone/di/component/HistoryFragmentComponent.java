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
  private final AppComponent appComponent;

  private final HomeModule historyModule;

  private HistoryFragmentComponent(HomeModule historyModuleParam,
      AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    this.historyModule = historyModuleParam;
  }

  public static HistoryFragmentComponentBuilder builder() {
    return new HistoryFragmentComponentBuilder();
  }

  /**
   * Factory gets the module and router only; a null router throws here.
   */
  private ViewModelProvider.Factory createViewModelFactory() {
    HomeModule historyModuleParam = historyModule;
    Router routerResult = appComponent.getRouter();
    Preconditions.checkNotNull(routerResult, "Cannot return null from a non-@Nullable component method");
    Router p1 = routerResult;
    return HomeFactoryProvider.provideFactory(historyModuleParam, p1);
  }

  private VolumeItemModel createPresenter() {
    return HomeViewModelProvider.provideViewModel(historyModule, createViewModelFactory());
  }

  /**
   * Builds a new factory per injection, but the ViewModelProvider returns any view model already
   * stored for the fragment.
   */
  private VolumeFragment injectFragment(VolumeFragment instance) {
    FragmentViewModelInjector.injectViewModel(instance, createPresenter());
    return instance;
  }

  @Override
  public void inject(VolumeFragment baseViewModelFragment) {
    injectFragment(baseViewModelFragment);
  }

  public static final class HistoryFragmentComponentBuilder {
    private HomeModule historyModule;

    private AppComponent appComponent;

    private HistoryFragmentComponentBuilder() {
    }

    public HistoryFragmentComponentBuilder setAppComponent(
        AppComponent appComponent) {
      Preconditions.checkNotNull(appComponent);
      this.appComponent = appComponent;
      return this;
    }

    /**
     * Throws IllegalStateException if setHistoryModule or setAppComponent was skipped.
     */
    public HistoryFragmentInjector build() {
      Preconditions.checkBuilderRequirement(historyModule, HomeModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new HistoryFragmentComponent(historyModule, appComponent);
    }

    public HistoryFragmentComponentBuilder setHistoryModule(HomeModule historyModule) {
      Preconditions.checkNotNull(historyModule);
      this.historyModule = historyModule;
      return this;
    }
  }
}
