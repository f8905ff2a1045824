/*
 * Provider that builds a new PrefsHelper from two PreferenceManager providers on each get call,
 * with nothing cached between calls. create wraps ready providers, and newInstance builds directly
 * from managers already in hand.
 */
package com.solmetix.findphone.ui.util;

import com.ixsalor.basemvvmimpl.presentation.utils.PreferenceManager;

public final class AppPreferencesFactory implements javax.inject.Provider<PrefsHelper> {
    private final javax.inject.Provider<PreferenceManager> oldPrefsProvider;
    private final javax.inject.Provider<PreferenceManager> preferenceManagerProvider;

    public AppPreferencesFactory(javax.inject.Provider<PreferenceManager> preferenceManagerProvider, javax.inject.Provider<PreferenceManager> oldPrefsProvider) {
        this.preferenceManagerProvider = preferenceManagerProvider;
        this.oldPrefsProvider = oldPrefsProvider;
    }

    @Override
    public PrefsHelper get() {
        // Argument order matters: the first manager stores every flag, and the second is only read
        // for the music flag in PrefsHelper.
        return newInstance(this.preferenceManagerProvider.get(), this.oldPrefsProvider.get());
    }

    public static AppPreferencesFactory create(javax.inject.Provider<PreferenceManager> preferenceManagerProvider, javax.inject.Provider<PreferenceManager> oldPrefsProvider) {
        return new AppPreferencesFactory(preferenceManagerProvider, oldPrefsProvider);
    }

    public static PrefsHelper newInstance(PreferenceManager preferenceManager, PreferenceManager oldPrefs) {
        return new PrefsHelper(preferenceManager, oldPrefs);
    }
}
