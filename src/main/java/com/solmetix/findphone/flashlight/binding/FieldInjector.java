/*
 * Lets code outside the dialog class set the PrefsHelper on a PolicyDialogFragment instance.
 */
package com.solmetix.findphone.flashlight.binding;

import com.solmetix.findphone.ui.util.PrefsHelper;

public final class FieldInjector {

    public static void injectPrefs(PolicyDialogFragment fragment, PrefsHelper prefsHelper) {
        fragment.prefsHelper = prefsHelper;
    }

}
