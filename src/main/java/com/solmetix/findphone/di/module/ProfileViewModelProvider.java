/*
 * Asks ProfileModule for the activity-scoped ProfileViewModel made with the given factory, and
 * throws NullPointerException rather than return null.
 */
package com.solmetix.findphone.di.module;

import androidx.lifecycle.ViewModelProvider;
import com.solmetix.findphone.profile.viewmodel.ProfileViewModel;
import dagger.internal.Preconditions;

public final class ProfileViewModelProvider {

    public static ProfileViewModel provideViewModel(ProfileModule module, ViewModelProvider.Factory factory) {
        final ProfileViewModel viewModel = module.createViewModel(factory);
        return Preconditions.checkNotNull(viewModel, "Cannot return null from a non-@Nullable @Provides method");
    }
}
