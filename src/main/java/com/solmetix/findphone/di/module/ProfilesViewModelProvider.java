/*
 * Asks ProfilesModule for the fragment-scoped ProfilesViewModel made with the given factory, and
 * throws NullPointerException rather than return null.
 */
package com.solmetix.findphone.di.module;

import androidx.lifecycle.ViewModelProvider;
import com.solmetix.findphone.f.f.c.b.viewmodel.ProfilesViewModel;
import dagger.internal.Preconditions;

public final class ProfilesViewModelProvider {

    public static ProfilesViewModel provideViewModel(ProfilesModule module, ViewModelProvider.Factory factory) {
        final  ProfilesViewModel mainViewModel = module.createViewModel(factory);
        return Preconditions.checkNotNull(mainViewModel, "Cannot return null from a non-@Nullable @Provides method");
    }
}
