/*
 * Wires a SoundsFragment with a SoundsViewModel from a SoundsModule and a parent AppComponent
 * supplied through Builder. createViewModel passes the module and a factory to
 * FeatureViewModelProvider. FlashlightFactoryProvider builds that factory from the router, a new
 * PrefsHelper over the default and player preferences, and new GetSounds and UnlockSound use
 * cases, each on the thread executor, the post-execution thread and the repository. Every
 * injection rebuilds all of these, and a null from any AppComponent getter throws
 * NullPointerException.
 */
package com.solmetix.findphone.di.component;

import androidx.lifecycle.ViewModelProvider;

import com.solmetix.findphone.di.module.FeatureViewModelProvider;
import com.solmetix.findphone.di.module.FlashlightFactoryProvider;
import com.solmetix.findphone.di.module.SoundsModule;
import com.solmetix.findphone.sounds.model.SoundsViewModel;
import com.solmetix.findphone.sounds.view.SoundsFragment;
import com.solmetix.findphone.domain.usecase.GetSounds;
import com.solmetix.findphone.domain.usecase.UnlockSound;
import com.solmetix.findphone.ui.util.PrefsHelper;
import com.ixsalor.basemvvmimpl.ui.fragment.FragmentViewModelInjector;

import dagger.internal.Preconditions;

public final class ViewModelComponentF implements AlarmFragmentInjector {
  private final SoundsModule module;

  private final AppComponent appComponent;

  private ViewModelComponentF(SoundsModule module, AppComponent appComponent) {
    this.appComponent = appComponent;
    this.module = module;

  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(final SoundsFragment fragment) {
    injectFragment(fragment);
  }

  private GetSounds createGetSounds() {
    // Each use case gets its own getter calls; GetSounds and UnlockSound are built separately but
    // from the same three AppComponent sources.
    return new GetSounds( Preconditions.checkNotNull(appComponent.getThreadExecutor(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPostExecutionThread(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  private UnlockSound createUnlockSound() {
    return new UnlockSound( Preconditions.checkNotNull(appComponent.getThreadExecutor(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPostExecutionThread(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  private PrefsHelper createPrefsHelper() {
    return new PrefsHelper(Preconditions.checkNotNull(appComponent.getDefaultPreferences(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPlayerPreferences(), "Cannot return null from a non-@Nullable component method"));
  }

  private SoundsViewModel createViewModel() {
    return FeatureViewModelProvider.provideViewModel(this.module, createViewModelFactory());
  }

  private ViewModelProvider.Factory createViewModelFactory() {
    // Arguments run left to right in this order: router, PrefsHelper, GetSounds, UnlockSound. A
    // null from a later getter aborts after the earlier getters have already been read.
    return FlashlightFactoryProvider.provideFactory(this.module, Preconditions.checkNotNull(appComponent.getRouter(), "Cannot return null from a non-@Nullable component method"), createPrefsHelper(), createGetSounds(), createUnlockSound());
  }

  private SoundsFragment injectFragment(SoundsFragment instance) {
    // The view model is the only field set on the fragment.
    FragmentViewModelInjector.injectViewModel(instance ,createViewModel());

    return instance;
  }

  public static final class Builder {
    private SoundsModule module;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Throws IllegalStateException if either setter was skipped, and otherwise returns the
     * component typed as AlarmFragmentInjector.
     */
    public AlarmFragmentInjector build() {
      Preconditions.checkBuilderRequirement(module, SoundsModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new ViewModelComponentF(module, appComponent);
    }

    public Builder module(SoundsModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      // Rejects null at once; calling the setter again replaces the stored component.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
