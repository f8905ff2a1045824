/*
 * Wires a MainActivity from a ProfileModule and a parent AppComponent that Builder collects and
 * requires. inject() runs injectMainActivity. It binds a ProfileViewModel made from a factory
 * holding the router and a SaveProfileUseCase, and the use case is built on the thread executor,
 * the post-execution thread and the repository. It then sets the whistle client, the navigator
 * holder and a PrefsHelper on the activity. Nothing is cached, so every inject call rereads each
 * AppComponent getter and creates a new use case, factory, view model and PrefsHelper. A null from
 * any getter throws NullPointerException with the shown message.
 */
package com.solmetix.findphone.di.component;

import androidx.lifecycle.ViewModelProvider;

import com.solmetix.findphone.di.module.ProfileFactoryProvider;
import com.solmetix.findphone.di.module.ProfileModule;
import com.solmetix.findphone.di.module.ProfileViewModelProvider;
import com.solmetix.findphone.profile.viewmodel.ProfileViewModel;
import com.solmetix.findphone.domain.usecase.SaveProfileUseCase;
import com.solmetix.findphone.ui.util.PrefsHelper;
import com.solmetix.findphone.presentation.view.activity.view.MainActivity;
import com.ixsalor.basemvvmimpl.ui.activity.ActivityViewModelBinder;

import dagger.internal.Preconditions;

public final class MainActivityComponent implements MainActivityInjector {
  /**
   * Passed to both provider calls for the component's lifetime; it cannot be null because
   * Builder.module rejects null and build() requires it.
   */
  private final ProfileModule module;

  private final AppComponent appComponent;

  private MainActivityComponent(ProfileModule module, AppComponent appComponent) {
    this.appComponent = appComponent;
    this.module = module;

  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(final MainActivity activity) {
    injectMainActivity(activity);
  }

  private ProfileViewModel createViewModel() {
    return ProfileViewModelProvider.provideViewModel(this.module, createViewModelFactory());
  }

  private ViewModelProvider.Factory createViewModelFactory() {
    // Arguments are evaluated left to right, so a null router throws before
    // createSaveProfileUseCase reads the executor, thread and repository getters.
    return ProfileFactoryProvider.provideFactory(this.module, Preconditions.checkNotNull(appComponent.getRouter(), "Cannot return null from a non-@Nullable component method"), createSaveProfileUseCase());
  }

  private PrefsHelper createPrefsHelper() {
    // Builds a new PrefsHelper on each call, with the default preferences as the first argument
    // and the player preferences as the second.
    return new PrefsHelper(Preconditions.checkNotNull(appComponent.getDefaultPreferences(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPlayerPreferences(), "Cannot return null from a non-@Nullable component method"));
  }

  private SaveProfileUseCase createSaveProfileUseCase() {
    return new SaveProfileUseCase( Preconditions.checkNotNull(appComponent.getThreadExecutor(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPostExecutionThread(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  private MainActivity injectMainActivity(MainActivity instance) {
    // The view model is bound first. If a later getter returns null, the exception leaves the
    // activity with its view model set but without the remaining fields.
    ActivityViewModelBinder.bindViewModel(instance ,createViewModel());
    com.solmetix.findphone.presentation.view.activity.view.MainActivityInjector.setWhistleManager(instance, Preconditions.checkNotNull(appComponent.getWhistleClient(), "Cannot return null from a non-@Nullable component method"));
    com.solmetix.findphone.presentation.view.activity.view.MainActivityInjector.setNavigatorHolder(instance, Preconditions.checkNotNull(appComponent.getNavigatorHolder(), "Cannot return null from a non-@Nullable component method"));
    // The PrefsHelper set here is a separate instance, built on the spot from the two preference
    // stores.
    com.solmetix.findphone.presentation.view.activity.view.MainActivityInjector.setPrefsHelper(instance, createPrefsHelper());

    return instance;
  }

  public static final class Builder {
    private ProfileModule module;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Throws IllegalStateException naming the missing class if module() or appComponent() was
     * never called; the two setters may be called in any order.
     */
    public MainActivityInjector build() {
      Preconditions.checkBuilderRequirement(module, ProfileModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new MainActivityComponent(module, appComponent);
    }

    public Builder module(ProfileModule module) {
      // Rejects null at once, so a stored module is never null; calling the setter again replaces
      // the earlier value.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
