/*
 * Has VibrationModule build a VibrationFactory from the router, GetVibrations and
 * DeleteEntityUseCase. The two use cases pass through in that order, and a null result throws
 * NullPointerException.
 */
package com.solmetix.findphone.di.module;

import androidx.lifecycle.ViewModelProvider;
import com.solmetix.findphone.domain.usecase.DeleteEntityUseCase;
import com.solmetix.findphone.domain.usecase.GetVibrations;
import dagger.internal.Preconditions;
import ru.terrakok.cicerone.Router;

public final class VibrationFactoryProvider {

    public static ViewModelProvider.Factory provideFactory(VibrationModule module, Router router, GetVibrations getUnlockedVibrationsUseCase, DeleteEntityUseCase insertUnlockedVibrationInteractor) {
        return Preconditions.checkNotNull(
                module.createFactory(router, getUnlockedVibrationsUseCase, insertUnlockedVibrationInteractor),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
