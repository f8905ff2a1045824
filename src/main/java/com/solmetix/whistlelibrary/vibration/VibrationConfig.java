/*
 * Holds a vibration duration, an optional pattern and a title, set only through the nested
 * Builder, which writes into one instance and checks it in build().
 */
package com.solmetix.whistlelibrary.vibration;

public final class VibrationConfig {
    private long duration;
    private long[] pattern;
    private String title;

    public final long getDuration() {
        return this.duration;
    }

    public final long[] getPattern() {
        return this.pattern;
    }

    public final String getTitle() {
        return this.title;
    }

    /**
     * The defaults of -1 for duration and an empty title are exactly what build() rejects.
     */
    private VibrationConfig() {
        this.duration = -1L;
        this.title = "";
    }

    public static final class Builder {
        private final VibrationConfig config = new VibrationConfig();

        public final VibrationConfig build() {
            // The pattern is optional; for example, withTitle("Pulse") alone throws because
            // duration is still -1.
            if (config.getDuration() == -1L || config.getTitle().length() == 0) {
                throw new IllegalArgumentException("Not enough params");
            }
            return config;
        }

        public final VibrationConfig.Builder withDuration(long duration) {
            config.duration = duration;
            return this;
        }

        public final VibrationConfig.Builder withPattern(long[] pattern) {
            config.pattern = pattern;
            return this;
        }

        public final VibrationConfig.Builder withTitle(String title) {
            config.title = title;
            return this;
        }
    }
}
