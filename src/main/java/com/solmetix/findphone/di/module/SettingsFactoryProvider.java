/*
 * Has SettingsModule build a SettingsFactory from the router and prefs helper, and throws
 * NullPointerException if the module returns null.
 */
package com.solmetix.findphone.di.module;

import androidx.lifecycle.ViewModelProvider;
import com.solmetix.findphone.ui.util.PrefsHelper;
import dagger.internal.Preconditions;
import ru.terrakok.cicerone.Router;

public final class SettingsFactoryProvider {

    public static ViewModelProvider.Factory provideFactory(SettingsModule module, Router router, PrefsHelper prefsHelper) {
        final ViewModelProvider.Factory factory = module.createFactory(router,prefsHelper);
        return Preconditions.checkNotNull(factory, "Cannot return null from a non-@Nullable @Provides method");
    }
}
