package com.solmetix.whistlelibrary;

import com.solmetix.whistleflashlight.R;

/**
 * String resources of the service library: notification texts, torch pattern and vibration effect
 * titles, and the preference file shared with the app.
 */
public final class StringIds {
    /**
     * These are resource ids, not texts; resolve them through a Context.
     */
    public static final int listening = R.string.listening;
    public static final int notListening = R.string.not_listening;
    public static final int noFlashlight = R.string.no_flashlight;
    public static final int oneTimeShort = R.string.one_time_short;
    public static final int doubleTimeShort = R.string.double_time_short;
    public static final int oneTimeLong = R.string.one_time_long;
    public static final int doubleTimeLong = R.string.double_time_long;
    public static final int no_vibration = R.string.no_vibration;
    public static final int vibro_short = R.string.vibro_short;
    public static final int vibro_repeatable = R.string.vibro_repeatable;
    public static final int vibro_long = R.string.vibro_long;
    public static final int vibro_melodic = R.string.vibro_melodic;
    /**
     * Same resource as StringResource.preferencesName; both name the one file the app and service
     * share.
     */
    public static final int preferences_name = R.string.prefs_name;

    private StringIds() {
    }
}
