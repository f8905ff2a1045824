/*
 * Asks HomeModule for the fragment-scoped VolumeItemModel made with the given factory, and throws
 * NullPointerException rather than return null.
 */
package com.solmetix.findphone.di.module;

import androidx.lifecycle.ViewModelProvider;
import com.solmetix.findphone.f.f.c.h.volumeviewmodel.VolumeItemModel;
import dagger.internal.Preconditions;

public final class HomeViewModelProvider {

    public static VolumeItemModel provideViewModel(HomeModule module, ViewModelProvider.Factory factory) {
        final VolumeItemModel mainViewModel = module.createViewModel(factory);
        return Preconditions.checkNotNull(mainViewModel, "Cannot return null from a non-@Nullable @Provides method");
    }
}
