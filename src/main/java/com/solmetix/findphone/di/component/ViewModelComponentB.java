/*
 * Supplies a ProfilesFragment with a ProfilesViewModel and a whistle client from a ProfilesModule
 * and a parent AppComponent that Builder collects. injectFragment builds the view model through a
 * factory that receives the router, a new PrefsHelper and a new GetAllItems use case. The
 * PrefsHelper reads the default and player preferences, and GetAllItems runs on the thread
 * executor, the post-execution thread and the repository. No object survives between injections,
 * so each call makes a fresh helper, use case, factory and view model. Every AppComponent value is
 * null-checked, and a null throws NullPointerException.
 */
package com.solmetix.findphone.di.component;

import androidx.lifecycle.ViewModelProvider;

import com.solmetix.findphone.di.module.ProfilesFactoryProvider;
import com.solmetix.findphone.di.module.ProfilesModule;
import com.solmetix.findphone.di.module.ProfilesViewModelProvider;
import com.solmetix.findphone.f.f.c.b.fragment.ProfilesFragment;
import com.solmetix.findphone.f.f.c.b.fragment.WhistleManagerInjector;
import com.solmetix.findphone.f.f.c.b.viewmodel.ProfilesViewModel;
import com.solmetix.findphone.domain.usecase.GetAllItems;
import com.solmetix.findphone.ui.util.PrefsHelper;
import com.ixsalor.basemvvmimpl.ui.fragment.FragmentViewModelInjector;

import dagger.internal.Preconditions;

public final class ViewModelComponentB implements SettingsFragmentInjector {
  private final ProfilesModule module;

  private final AppComponent appComponent;

  private ViewModelComponentB(ProfilesModule module, AppComponent appComponent) {
    this.appComponent = appComponent;
    this.module = module;

  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(final ProfilesFragment fragment) {
    injectFragment(fragment);
  }

  private GetAllItems createGetAllItems() {
    return new GetAllItems( Preconditions.checkNotNull(appComponent.getThreadExecutor(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPostExecutionThread(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  private ProfilesViewModel createViewModel() {
    return ProfilesViewModelProvider.provideViewModel(this.module, createViewModelFactory());
  }

  private PrefsHelper createPrefsHelper() {
    return new PrefsHelper(Preconditions.checkNotNull(appComponent.getDefaultPreferences(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPlayerPreferences(), "Cannot return null from a non-@Nullable component method"));
  }

  private ViewModelProvider.Factory createViewModelFactory() {
    // Left-to-right evaluation means the router is checked before the preference getters and the
    // GetAllItems getters are read.
    return ProfilesFactoryProvider.provideFactory(this.module, Preconditions.checkNotNull(appComponent.getRouter(), "Cannot return null from a non-@Nullable component method"), createPrefsHelper(), createGetAllItems());
  }

  private ProfilesFragment injectFragment(ProfilesFragment instance) {
    // The view model goes in before the whistle client, so a null whistle client throws after the
    // view model is already set.
    FragmentViewModelInjector.injectViewModel(instance ,createViewModel());
    WhistleManagerInjector.injectWhistleManager(instance ,Preconditions.checkNotNull(appComponent.getWhistleClient(), "Cannot return null from a non-@Nullable component method"));

    return instance;
  }

  public static final class Builder {
    private ProfilesModule module;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Returns the component typed as SettingsFragmentInjector, whose inject takes a
     * ProfilesFragment. Both setters must have been called first, or checkBuilderRequirement
     * throws IllegalStateException.
     */
    public SettingsFragmentInjector build() {
      Preconditions.checkBuilderRequirement(module, ProfilesModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new ViewModelComponentB(module, appComponent);
    }

    public Builder module(ProfilesModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      // A null argument fails here rather than later in build().
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
