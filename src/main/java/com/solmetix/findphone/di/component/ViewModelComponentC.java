/*
 * Gives a MenuFragment its MainMenuViewModel, built from a SettingsModule and a parent
 * AppComponent that Builder collects. injectFragment gets the view model from
 * ViewModelProvisionFactory. It passes a factory made from the router and a new PrefsHelper over
 * the default and player preferences. Only the view model is set on the fragment. Each inject call
 * builds a new helper, factory and view model, and a null from any AppComponent getter throws
 * NullPointerException.
 */
package com.solmetix.findphone.di.component;

import androidx.lifecycle.ViewModelProvider;

import com.solmetix.findphone.di.module.SettingsFactoryProvider;
import com.solmetix.findphone.di.module.SettingsModule;
import com.solmetix.findphone.di.module.ViewModelProvisionFactory;
import com.solmetix.findphone.view.menu.MenuFragment;
import com.solmetix.findphone.viewmodel.menu.MainMenuViewModel;
import com.solmetix.findphone.ui.util.PrefsHelper;
import com.ixsalor.basemvvmimpl.ui.fragment.FragmentViewModelInjector;

import dagger.internal.Preconditions;

public final class ViewModelComponentC implements TrackingFragmentInjector {
  private final SettingsModule module;

  private final AppComponent appComponent;

  private ViewModelComponentC(SettingsModule module, AppComponent appComponent) {
    this.appComponent = appComponent;
    this.module = module;

  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(final MenuFragment fragment) {
    injectFragment(fragment);
  }

  private MainMenuViewModel createViewModel() {
    return ViewModelProvisionFactory.provideViewModel(this.module, createViewModelFactory());
  }

  private PrefsHelper createPrefsHelper() {
    return new PrefsHelper(Preconditions.checkNotNull(appComponent.getDefaultPreferences(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPlayerPreferences(), "Cannot return null from a non-@Nullable component method"));
  }

  private ViewModelProvider.Factory createViewModelFactory() {
    // The router getter runs and is checked before createPrefsHelper reads the two preference
    // stores.
    return SettingsFactoryProvider.provideFactory(this.module, Preconditions.checkNotNull(appComponent.getRouter(), "Cannot return null from a non-@Nullable component method"), createPrefsHelper());
  }

  private MenuFragment injectFragment(MenuFragment instance) {
    FragmentViewModelInjector.injectViewModel(instance ,createViewModel());

    // The same fragment is returned; inject ignores it.
    return instance;
  }

  public static final class Builder {
    private SettingsModule module;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Fails with IllegalStateException if either setter was skipped, and otherwise returns the
     * component typed as TrackingFragmentInjector.
     */
    public TrackingFragmentInjector build() {
      Preconditions.checkBuilderRequirement(module, SettingsModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new ViewModelComponentC(module, appComponent);
    }

    public Builder module(SettingsModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
