/*
 * Boolean flags on a PreferenceManager, each stored under a fixed key and read as false when
 * unset. The music flag also consults a second, older manager: it reads true if either store says
 * so, while writing only ever touches the current store.
 */
package com.solmetix.findphone.ui.util;

import com.ixsalor.basemvvmimpl.presentation.utils.PreferenceManager;

public final class PrefsHelper {
    private PreferenceManager preferenceManager;
    private PreferenceManager oldPrefs;
    private final String flashlightKey;
    private final String musicMenuKey;
    private final String feedbackKey;
    private final String policyKey;

    public PrefsHelper(PreferenceManager preferenceManager, PreferenceManager oldPrefs) {
        this.preferenceManager = preferenceManager;
        this.oldPrefs = oldPrefs;
        this.flashlightKey = "flashlight_main";
        this.musicMenuKey = "music_menu";
        this.feedbackKey = "feedback";
        this.policyKey = "policy_key";
    }

    public final boolean isFeedbackEnabled() {
        return this.preferenceManager.getBoolean(this.feedbackKey, false);
    }

    public final void setFeedbackEnabled(boolean enabled) {
        this.preferenceManager.putBoolean(this.feedbackKey, enabled);
    }

    public final boolean isPolicyAccepted() {
        return this.preferenceManager.getBoolean(this.policyKey, false);
    }

    public final void setPolicyAccepted(boolean accepted) {
        this.preferenceManager.putBoolean(this.policyKey, accepted);
    }

    public final boolean isFlashlightEnabled() {
        return this.preferenceManager.getBoolean(this.flashlightKey, false);
    }

    public final void setFlashlightEnabled(boolean enabled) {
        this.preferenceManager.putBoolean(this.flashlightKey, enabled);
    }

    public final boolean isMusicEnabled() {
        // The old store counts as on only when its int is exactly 1; any other value falls through
        // to the current flag. Because setMusicEnabled(false) leaves the old store untouched, a
        // stored 1 there keeps this method returning true.
        return this.oldPrefs.getInt("SoundADIndex7", 0) == 1 || this.preferenceManager.getBoolean(this.musicMenuKey, false);
    }

    public final void setMusicEnabled(boolean enabled) {
        this.preferenceManager.putBoolean(this.musicMenuKey, enabled);
    }
}
