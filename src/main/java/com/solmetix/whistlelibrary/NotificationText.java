/*
 * Supplies one fixed title string through a static getter. The Companion instance forwards to that
 * same getter, so both paths return one shared value set once at class load.
 */
package com.solmetix.whistlelibrary;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class NotificationText {
    public static final NotificationText.Companion Companion = new NotificationText.Companion(null);
    private static final CharSequence title;

    static {
        title = "Whistle Notifications";
    }

    public static final CharSequence getTitle() {
        return title;
    }

    public static final class Companion {
        public final CharSequence getTitle() {
            return NotificationText.getTitle();
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
