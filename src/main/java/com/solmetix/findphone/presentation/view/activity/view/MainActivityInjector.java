/*
 * Static setters that assign MainActivity's three public dependency fields: the prefs helper, the
 * Cicerone navigator holder and the whistle client. They keep no state of their own, so they can
 * be called in any order, and each call overwrites its field.
 */
package com.solmetix.findphone.presentation.view.activity.view;

import com.solmetix.findphone.ui.util.PrefsHelper;
import com.solmetix.whistlelibrary.WhistleClient;

import ru.terrakok.cicerone.NavigatorHolder;

public final class MainActivityInjector {
    public static void setPrefsHelper(MainActivity mainActivity, PrefsHelper prefsHelper) {
        mainActivity.prefsHelper = prefsHelper;
    }

    public static void setNavigatorHolder(MainActivity mainActivity, NavigatorHolder navigatorHolder) {
        mainActivity.navigatorHolder = navigatorHolder;
    }

    public static void setWhistleManager(MainActivity mainActivity, WhistleClient whistleManager) {
        mainActivity.whistleManager = whistleManager;
    }
}
