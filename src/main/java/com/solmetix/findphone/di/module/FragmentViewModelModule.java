package com.solmetix.findphone.di.module;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.solmetix.findphone.domain.usecase.GetMusic;
import com.solmetix.findphone.domain.usecase.UnlockMusic;
import com.solmetix.findphone.viewmodel.music.MusicListViewModel;
import com.ixsalor.basemvvmimpl.ui.fragment.BaseFragment;

import kotlin.jvm.internal.Intrinsics;

import ru.terrakok.cicerone.Router;

/**
 * A Dagger module that provides the music view model and its factory.
 *
 * @constructor [fragment] Host fragment of the view model.
 */
public final class FragmentViewModelModule {
  /**
   * Represents the host fragment of the view.
   *
   * @see [BaseFragment] for further implementation details.
   */
  private final BaseFragment fragment;

  /**
   * Creates the factory of the music view model.
   *
   * @param router Router used for navigating features and actions.
   * @param getUnlockedMusicUseCase bridge layer to connect with data layer.
   * @param insertUnlockedMusicUseCase bridge layer to connect with data layer.
   * @return custom implementation that provides viewModel to build.
   */
  public final ViewModelProvider.Factory createFactory(Router router,
      GetMusic getUnlockedMusicUseCase,
      UnlockMusic insertUnlockedMusicUseCase) {
    // A new factory is built on every call, and each one captures the same router and use cases it
    // was given.
    return new FeatureViewModelFactory(
          router, getUnlockedMusicUseCase, insertUnlockedMusicUseCase
      );
  }

  /**
   * The fragment is held for the module's lifetime, so view models created here are scoped to that
   * fragment.
   */
  public FragmentViewModelModule(BaseFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * Creates the music view model scoped to the host fragment.
   *
   * @param factory viewModelFactory that creates instance of viewModel
   * @return the music view model
   */
  public final MusicListViewModel createViewModel(ViewModelProvider.Factory factory) {
    // Through the provider, repeated calls for the same fragment return the same instance until
    // the fragment is destroyed, and the factory only runs for the first one.
    ViewModel viewModel = ViewModelProviders.of(fragment, factory).get(MusicListViewModel.class);
    return (MusicListViewModel) viewModel;
  }

  /**
   * Knows only the music list view model; any other requested class is rejected.
   */
  public static final class FeatureViewModelFactory implements ViewModelProvider.Factory {
    /**
     * Router used for navigating features and actions.
     */
    private final Router router;

    /**
     * bridge layer to connect with data layer.
     */
    private final GetMusic getUnlockedMusicUseCase;

    /**
     * bridge layer to connect with data layer.
     */
    private final UnlockMusic insertUnlockedMusicUseCase;

    public FeatureViewModelFactory(Router router,
        GetMusic getUnlockedMusicUseCase,
        UnlockMusic insertUnlockedMusicUseCase) {
      this.router = router;
      this.getUnlockedMusicUseCase = getUnlockedMusicUseCase;
      this.insertUnlockedMusicUseCase = insertUnlockedMusicUseCase;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
      // Matches the exact class only, so a subclass of the music view model is also rejected.
      if (Intrinsics.areEqual(modelClass, MusicListViewModel.class)) {
        MusicListViewModel viewModel = new
             MusicListViewModel(router, getUnlockedMusicUseCase, insertUnlockedMusicUseCase);
        return (T) viewModel;
      }
      // Thrown for every class other than the music list view model.
      throw new IllegalArgumentException("Unknown class title");
    }
  }
}
