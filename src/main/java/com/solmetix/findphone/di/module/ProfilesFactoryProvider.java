/*
 * Has ProfilesModule build a ProfilesFactory from the router, prefs helper and GetAllItems use
 * case. It throws NullPointerException if the module returns null.
 */
package com.solmetix.findphone.di.module;

import androidx.lifecycle.ViewModelProvider;
import com.solmetix.findphone.domain.usecase.GetAllItems;
import com.solmetix.findphone.ui.util.PrefsHelper;
import dagger.internal.Preconditions;
import ru.terrakok.cicerone.Router;

public final class ProfilesFactoryProvider {

    public static ViewModelProvider.Factory provideFactory(ProfilesModule module, Router router, PrefsHelper prefsHelper, GetAllItems getProfilesUseCase) {
        return Preconditions.checkNotNull(
                module.createFactory(router,prefsHelper,getProfilesUseCase),
                "Cannot return null from a non-@Nullable @Provides method");

    }
}
