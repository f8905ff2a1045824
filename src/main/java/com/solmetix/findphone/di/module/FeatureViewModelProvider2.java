/*
 * Static provision helper that returns the music list view model through FragmentViewModelModule.
 */
package com.solmetix.findphone.di.module;

import androidx.lifecycle.ViewModelProvider;

import com.solmetix.findphone.viewmodel.music.MusicListViewModel;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger's provision of the music view model.
 */
public final class FeatureViewModelProvider2 {
  public static MusicListViewModel provideViewModel(FragmentViewModelModule instance,
      ViewModelProvider.Factory factory) {
    // Repeated calls for one fragment return the same retained view model; the factory is used
    // only when none exists yet.
    return Preconditions.checkNotNull(instance.createViewModel(factory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
