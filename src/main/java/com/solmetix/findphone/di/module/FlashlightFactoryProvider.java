/*
 * Gets a ViewModelProvider.Factory from SoundsModule.provideSoundsFactory, passing the router,
 * prefs helper and both sound use cases unchanged. It throws NullPointerException if the module
 * returns null.
 */
package com.solmetix.findphone.di.module;

import androidx.lifecycle.ViewModelProvider;
import com.solmetix.findphone.domain.usecase.GetSounds;
import com.solmetix.findphone.domain.usecase.UnlockSound;
import com.solmetix.findphone.ui.util.PrefsHelper;
import dagger.internal.Preconditions;
import ru.terrakok.cicerone.Router;

public final class FlashlightFactoryProvider {

    public static ViewModelProvider.Factory provideFactory(SoundsModule module, Router router, PrefsHelper prefsHelper, GetSounds insertUnlockedSoundInteractor, UnlockSound updateSoundInteractor) {
        return Preconditions.checkNotNull(module.provideSoundsFactory(router,prefsHelper,insertUnlockedSoundInteractor,updateSoundInteractor), "Cannot return null from a non-@Nullable @Provides method");

    }
}
