/*
 * Sets up a MusicFragment from a FragmentViewModelModule and a parent AppComponent that Builder
 * collects. injectFragment first injects a MusicListViewModel. Its factory is given the router and
 * two use cases, GetMusic and UnlockMusic, each built on the thread executor, the post-execution
 * thread and the repository. It then sets the music repository through MusicListBinder. New use
 * case, factory and view model objects are made on every injection, and a null from any getter
 * throws NullPointerException with the shown message.
 */
package com.solmetix.findphone.di.component;

import androidx.lifecycle.ViewModelProvider;

import com.solmetix.findphone.di.module.FeatureFactoryProvider;
import com.solmetix.findphone.di.module.FeatureViewModelProvider2;
import com.solmetix.findphone.di.module.FragmentViewModelModule;
import com.solmetix.findphone.binding.music.MusicFragment;
import com.solmetix.findphone.binding.music.MusicListBinder;
import com.solmetix.findphone.viewmodel.music.MusicListViewModel;
import com.solmetix.findphone.domain.usecase.GetMusic;
import com.solmetix.findphone.domain.usecase.UnlockMusic;
import com.ixsalor.basemvvmimpl.ui.fragment.FragmentViewModelInjector;

import dagger.internal.Preconditions;

public final class ViewModelComponentD implements LocationFragmentInjector {
  private final FragmentViewModelModule module;

  private final AppComponent appComponent;

  private ViewModelComponentD(FragmentViewModelModule module, AppComponent appComponent) {
    this.appComponent = appComponent;
    this.module = module;

  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(final MusicFragment fragment) {
    injectFragment(fragment);
  }

  private GetMusic createGetMusic() {
    // Reads the three getters on its own call, apart from UnlockMusic, so each use case receives
    // whatever AppComponent returns at that moment.
    return new GetMusic( Preconditions.checkNotNull(appComponent.getThreadExecutor(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPostExecutionThread(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  private UnlockMusic createUnlockMusic() {
    return new UnlockMusic( Preconditions.checkNotNull(appComponent.getThreadExecutor(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPostExecutionThread(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  private MusicListViewModel createViewModel() {
    return FeatureViewModelProvider2.provideViewModel(this.module, createViewModelFactory());
  }

  private ViewModelProvider.Factory createViewModelFactory() {
    // Argument order fixes the getter order: the router first, then the three GetMusic getters,
    // then the three UnlockMusic getters. So the executor, thread and repository getters are each
    // read twice per factory.
    return FeatureFactoryProvider.provideFactory(this.module, Preconditions.checkNotNull(appComponent.getRouter(), "Cannot return null from a non-@Nullable component method"), createGetMusic(), createUnlockMusic());
  }

  private MusicFragment injectFragment(MusicFragment instance) {
    FragmentViewModelInjector.injectViewModel(instance ,createViewModel());
    // Runs after the view model is injected, so a null music repository throws with the view model
    // already in place. This value comes from getMusicRepository, not the getRepository used by
    // the use cases.
    MusicListBinder.setMusicRepository(instance, Preconditions.checkNotNull(appComponent.getMusicRepository(), "Cannot return null from a non-@Nullable component method"));

    return instance;
  }

  public static final class Builder {
    private FragmentViewModelModule module;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Throws IllegalStateException if module() or appComponent() was not called, and otherwise
     * returns the component typed as LocationFragmentInjector.
     */
    public LocationFragmentInjector build() {
      Preconditions.checkBuilderRequirement(module, FragmentViewModelModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new ViewModelComponentD(module, appComponent);
    }

    public Builder module(FragmentViewModelModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
