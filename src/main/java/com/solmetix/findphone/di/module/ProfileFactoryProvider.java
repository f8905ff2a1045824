/*
 * Has ProfileModule build a ProfileFactory from the router and SaveProfileUseCase, and throws
 * NullPointerException if the module returns null.
 */
package com.solmetix.findphone.di.module;

import androidx.lifecycle.ViewModelProvider;
import com.solmetix.findphone.domain.usecase.SaveProfileUseCase;
import dagger.internal.Preconditions;
import ru.terrakok.cicerone.Router;

public final class ProfileFactoryProvider {

    public static ViewModelProvider.Factory provideFactory(ProfileModule module, Router router, SaveProfileUseCase updateProfileUseCase) {
        final ViewModelProvider.Factory factory = module.createFactory(router,updateProfileUseCase);
        return Preconditions.checkNotNull(factory, "Cannot return null from a non-@Nullable @Provides method");

    }
}
