/*
 * Static Dagger provision helper that turns FragmentViewModelModule.createFactory into a non-null
 * ViewModelProvider.Factory built from the router and the two music use cases.
 */
package com.solmetix.findphone.di.module;

import androidx.lifecycle.ViewModelProvider;

import com.solmetix.findphone.domain.usecase.GetMusic;
import com.solmetix.findphone.domain.usecase.UnlockMusic;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.terrakok.cicerone.Router;

/**
 * Dagger's provision of the music view model factory.
 */
public final class FeatureFactoryProvider {
  public static ViewModelProvider.Factory provideFactory(FragmentViewModelModule instance,
      Router router, GetMusic getUnlockedMusicUseCase, UnlockMusic insertUnlockedMusicUseCase) {
    // checkNotNull throws a NullPointerException carrying this message if the module returns null.
    return Preconditions.checkNotNull(instance.createFactory(router, getUnlockedMusicUseCase, insertUnlockedMusicUseCase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
