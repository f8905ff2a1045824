package com.solmetix.whistlelibrary;

import com.solmetix.whistleflashlight.R;

/**
 * The preference file the service keeps its config and whistle counter in; the app reads the
 * same file.
 */
public final class StringResource {
    /**
     * Same id as StringIds.preferences_name; changing only one splits the service's file from the
     * app's.
     */
    public static final int preferencesName = R.string.prefs_name;

    private StringResource() {
    }
}
