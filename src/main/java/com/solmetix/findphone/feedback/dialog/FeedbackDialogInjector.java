/*
 * Sets the PrefsHelper that FeedbackDialogFragment's showThanksView writes to.
 */
package com.solmetix.findphone.feedback.dialog;

import com.solmetix.findphone.ui.util.PrefsHelper;

public final class FeedbackDialogInjector {

    public static void injectPrefs(FeedbackDialogFragment instance, PrefsHelper prefs) {
        instance.prefs = prefs;
    }
}
