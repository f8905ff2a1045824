/*
 * Creates the SoundsViewModel for one fragment. provideSoundsFactory packs a router, PrefsHelper
 * and two sound use cases into SoundsViewModelFactory. provideSoundsViewModel hands that factory
 * to ViewModelProviders, scoped to the stored fragment. ViewModelProviders keeps one model per
 * class per fragment, so the factory runs only when no SoundsViewModel exists yet for that
 * fragment.
 */
package com.solmetix.findphone.di.module;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.solmetix.findphone.domain.usecase.GetSounds;
import com.solmetix.findphone.domain.usecase.UnlockSound;
import com.solmetix.findphone.ui.util.PrefsHelper;
import com.solmetix.findphone.sounds.model.SoundsViewModel;
import com.ixsalor.basemvvmimpl.ui.fragment.BaseFragment;

import ru.terrakok.cicerone.Router;

public final class SoundsModule {
  private final BaseFragment fragment;

  public SoundsModule(BaseFragment fragment) {
    this.fragment = fragment;
  }

  public final SoundsViewModel provideSoundsViewModel(ViewModelProvider.Factory factory) {
    ViewModel viewModel = ViewModelProviders.of(fragment, factory).get(SoundsViewModel.class);
    // get already returns the requested class; the cast only narrows the static type from
    // ViewModel.
    return (SoundsViewModel) viewModel;
  }

  public final ViewModelProvider.Factory provideSoundsFactory(Router router, PrefsHelper prefsHelper,
      GetSounds getUnlockedSoundUseCase,
      UnlockSound insertUnlockedSoundsUseCase) {
    // A new factory is made on each call; each one captures the four dependencies passed in.
    return new SoundsViewModelFactory(router, prefsHelper, getUnlockedSoundUseCase, insertUnlockedSoundsUseCase);
  }

  public static final class SoundsViewModelFactory implements ViewModelProvider.Factory {
    private final Router router;

    private final PrefsHelper prefsHelper;

    private final GetSounds getUnlockedSoundUseCase;

    private final UnlockSound insertUnlockedSoundUseCase;

    public SoundsViewModelFactory(Router router, PrefsHelper prefsHelper,
        GetSounds getUnlockedSoundUseCase,
        UnlockSound insertUnlockedSoundUseCase) {
      this.router = router;
      this.prefsHelper = prefsHelper;
      this.getUnlockedSoundUseCase = getUnlockedSoundUseCase;
      this.insertUnlockedSoundUseCase = insertUnlockedSoundUseCase;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
      // Only an exact class match is accepted: a subclass or any other ViewModel class falls
      // through to the exception.
      if (SoundsViewModel.class.equals(modelClass)) {
        return (T) new SoundsViewModel(router, prefsHelper, getUnlockedSoundUseCase, insertUnlockedSoundUseCase);
      }
      // Reached for any class other than SoundsViewModel, for example if this factory is given to
      // a provider asking for RecordViewModel.
      throw new IllegalArgumentException("Unknown class title");
    }
  }
}
