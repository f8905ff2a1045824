package com.solmetix.findphone.ui.util;

import com.ixsalor.basemvvmimpl.presentation.utils.PreferenceManager;

/**
 * Builds a new PrefsHelper on every get(), taking both managers from their providers each time.
 */
public final class AppPreferencesFactory implements f.a.a_2<PrefsHelper> {
    private final f.a.a_2<PreferenceManager> oldPrefsProvider;
    private final f.a.a_2<PreferenceManager> preferenceManagerProvider;

    /**
     * Order matters: the first provider becomes the main store, and the second is read only for
     * the music flag.
     */
    public AppPreferencesFactory(f.a.a_2<PreferenceManager> preferenceManagerProvider, f.a.a_2<PreferenceManager> oldPrefsProvider) {
        this.preferenceManagerProvider = preferenceManagerProvider;
        this.oldPrefsProvider = oldPrefsProvider;
    }

    @Override
    public PrefsHelper get() {
        return newInstance(this.preferenceManagerProvider.get(), this.oldPrefsProvider.get());
    }

    public static AppPreferencesFactory create(f.a.a_2<PreferenceManager> preferenceManagerProvider, f.a.a_2<PreferenceManager> oldPrefsProvider) {
        return new AppPreferencesFactory(preferenceManagerProvider, oldPrefsProvider);
    }

    public static PrefsHelper newInstance(PreferenceManager preferenceManager, PreferenceManager oldPrefs) {
        return new PrefsHelper(preferenceManager, oldPrefs);
    }
}
