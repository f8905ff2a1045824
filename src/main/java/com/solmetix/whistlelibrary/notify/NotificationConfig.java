/*
 * Holds a duration, a title and a long pattern for a notification. Builder fills one instance
 * through the static setters, and build returns it only when duration is not -1 and title is not
 * empty, otherwise throwing IllegalArgumentException.
 */
package com.solmetix.whistlelibrary.notify;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class NotificationConfig {
    /**
     * -1 marks an unset duration, and build rejects only that value: 0 or -5 pass.
     */
    private long duration = -1;
    private long[] pattern;
    private String title = "";

    public static final void setDuration(NotificationConfig $this, long time) {
        $this.duration = time;
    }

    public static final void setTitle(NotificationConfig $this, String title) {
        $this.title = title;
    }

    public static final void setPattern(NotificationConfig $this, long[] v) {
        $this.pattern = v;
    }

    public final long getDuration() {
        return this.duration;
    }

    public final String getTitle() {
        return this.title;
    }

    /**
     * No default pattern exists, so reading it before setPattern throws
     * UninitializedPropertyAccessException, even on a config build accepted.
     */
    public final long[] getPattern() {
        long[] currentPattern = this.pattern;
        if (currentPattern != null) {
            return currentPattern;
        }
        Intrinsics.throwUninitializedPropertyAccessException("pattern");
        throw null;
    }

    private NotificationConfig() {
    }

    public NotificationConfig(DefaultConstructorMarker marker) {
        this();
    }

    public static final class Builder {
        /**
         * Each build call returns this same object, so setters called after build change configs
         * already handed out.
         */
        private final NotificationConfig config = new NotificationConfig((DefaultConstructorMarker) null);

        public final NotificationConfig build() {
            if (this.config.getDuration() == -1) {
                throw new IllegalArgumentException("Not enough params");
            } else if (this.config.getTitle().length() > 0) {
                return this.config;
            } else {
                throw new IllegalArgumentException("Not enough params");
            }
        }

        public final Builder setDuration(long duration) {
            NotificationConfig.setDuration(this.config, duration);
            return this;
        }

        public final Builder setTitle(String title) {
            Intrinsics.checkParameterIsNotNull(title, "title");
            NotificationConfig.setTitle(this.config, title);
            return this;
        }

        /**
         * The array is stored as given, not copied, so later writes to it show through getPattern.
         */
        public final Builder setPattern(long[] pattern) {
            Intrinsics.checkParameterIsNotNull(pattern, "pattern");
            NotificationConfig.setPattern(this.config, pattern);
            return this;
        }
    }
}
