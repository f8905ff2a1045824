/*
 * Builds the flashlight ViewModelProvider.Factory by delegating to FlashlightModule.createFactory,
 * and throws NullPointerException if the module returns null.
 */
package com.solmetix.findphone.di.module;

import androidx.lifecycle.ViewModelProvider;
import com.solmetix.findphone.domain.usecase.GetFlashlights;
import com.solmetix.findphone.domain.usecase.UnlockFlashlight;
import dagger.internal.Preconditions;
import ru.terrakok.cicerone.Router;

public final class FlashlightFactoryBinding {
    public static ViewModelProvider.Factory provideFactory(FlashlightModule module, Router router, GetFlashlights getUnlockedFlashlightUseCase, UnlockFlashlight insertUnlockedFlashlightUseCase) {
        // The router and both use cases pass straight through, and createFactory rejects a null
        // argument before any factory is built.
        final ViewModelProvider.Factory factory = module.createFactory(router,getUnlockedFlashlightUseCase,insertUnlockedFlashlightUseCase);
        return Preconditions.checkNotNull(factory, "Cannot return null from a non-@Nullable @Provides method");

    }
}
