/*
 * Holds one alarm setup. Its fields are fixed once built, except for the on/off flag here and the
 * enabled flags inside Vibration and Flashlight, which setters flip in place. Four nested value
 * types group the volume, flashlight, vibration and song-range settings. Each type, Config
 * included, compares, hashes and prints all of its fields. The mask constructors fill chosen
 * fields with defaults, and WhistleService reads the fields to choose what to play and whether to
 * start listening.
 */
package com.solmetix.whistlelibrary;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class Config {
    /**
     * This is the only Config field with a setter, and the on/off control flips it at runtime.
     * Because it takes part in equals and hashCode, both results change with it.
     */
    private boolean isTurnOn;
    /**
     * Defaults to -1 when left out. WhistleService plays this sound only when neither the music
     * nor recordId selects something else.
     */
    private final long soundId;
    private final Music music;
    /**
     * -1 means no recording. Any other value makes WhistleService play this recording when no song
     * is chosen.
     */
    private final long recordId;
    private final Vibration vibration;
    /**
     * Defaults to false. When true, WhistleService does not start listening on a start command or
     * when the on/off control turns the service on.
     */
    private final boolean isPowerSaver;
    private final Flashlight flashlight;
    private final Volume volume;

    public Config(
            boolean isTurnOn,
            long soundId,
            Music music,
            long recordId,
            Vibration vibration,
            boolean isPowerSaver,
            Flashlight flashlight,
            Volume volume
            ) {
        this.isTurnOn = isTurnOn;
        this.soundId = soundId;
        this.music = music;
        this.recordId = recordId;
        this.vibration = vibration;
        this.isPowerSaver = isPowerSaver;
        this.flashlight = flashlight;
        this.volume = volume;
    }

    /**
     * Each set bit of defaultsMask replaces one argument with a default, and the marker is
     * ignored. Bit 1 gives isTurnOn true, bit 2 soundId -1, bit 8 recordId -1 and bit 0x20
     * isPowerSaver false. Other bits change nothing, so music, vibration, flashlight and volume
     * always come from the arguments. Example: mask 0x0B with soundId 5 yields isTurnOn true,
     * soundId -1, recordId -1 and the given isPowerSaver.
     */
    public Config(boolean isTurnOn, long soundId, Music music, long recordId, Vibration vibration,
            boolean isPowerSaver, Flashlight flashlight, Volume volume, int defaultsMask,
            DefaultConstructorMarker marker) {
        this((defaultsMask & 1) != 0 ? true : isTurnOn, (defaultsMask & 2) != 0 ? -1L : soundId, music,
                (defaultsMask & 8) != 0 ? -1L : recordId, vibration,
                (defaultsMask & 0x20) != 0 ? false : isPowerSaver, flashlight, volume);
    }

    public final Flashlight getFlashlight() {
        return this.flashlight;
    }

    public final Music getMusic() {
        return this.music;
    }

    public final long getRecordId() {
        return this.recordId;
    }

    public final long getSoundId() {
        return this.soundId;
    }

    public final Vibration getVibration() {
        return this.vibration;
    }

    public final Volume getVolume() {
        return this.volume;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            if (other instanceof Config) {
                Config that = (Config)other;
                // Primitives compare by value and the four nested parts go through
                // Intrinsics.areEqual. That call treats two nulls as equal, so a config with a
                // null part still compares without throwing.
                if (this.isTurnOn == that.isTurnOn && this.soundId == that.soundId && kotlin.jvm.internal.Intrinsics.areEqual(this.music, that.music) && this.recordId == that.recordId && kotlin.jvm.internal.Intrinsics.areEqual(this.vibration, that.vibration) && this.isPowerSaver == that.isPowerSaver && kotlin.jvm.internal.Intrinsics.areEqual(this.flashlight, that.flashlight) && kotlin.jvm.internal.Intrinsics.areEqual(this.volume, that.volume)) {
                    return true;
                }
            }

            return false;
        }
    }

    public final boolean isPowerSaver() {
        return this.isPowerSaver;
    }

    public final boolean isTurnOn() {
        return this.isTurnOn;
    }

    public final void setTurnOn(boolean isTurnOn) {
        this.isTurnOn = isTurnOn;
    }

    @Override
    public int hashCode() {
        // Folds the fields in declaration order with multiplier 31, counting a null part as 0 and
        // reducing each long by xoring its high and low halves. For soundId -1 that fold is
        // 0xFFFFFFFF ^ 0xFFFFFFFF = 0, the same as for 0.
        int result = (this.isTurnOn ? 1 : 0) * 31;
        result = ((result + (int) (this.soundId ^ this.soundId >>> 32)) * 31 + (this.music != null ? this.music.hashCode() : 0)) * 31;
        result = ((result + (int) (this.recordId ^ this.recordId >>> 32)) * 31 + (this.vibration != null ? this.vibration.hashCode() : 0)) * 31;
        result = (result + (this.isPowerSaver ? 1 : 0)) * 31;
        result = (result + (this.flashlight != null ? this.flashlight.hashCode() : 0)) * 31;
        return result + (this.volume != null ? this.volume.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "Config(isTurnOn=" + this.isTurnOn + ", soundId=" + this.soundId + ", music=" + this.music
                + ", recordId=" + this.recordId + ", vibration=" + this.vibration + ", isPowerSaver="
                + this.isPowerSaver + ", flashlight=" + this.flashlight + ", volume=" + this.volume + ")";
    }

    /**
     * Playback volume as a percentage of the stream maximum. volumeValue is applied only when
     * isAutoChangeVolume is true.
     */
    public static final class Volume {
        private final boolean isAutoChangeVolume;
        private final int volumeValue;

        public final boolean isAutoChangeVolume() {
            return this.isAutoChangeVolume;
        }

        public final int getVolumeValue() {
            return this.volumeValue;
        }

        @Override
        public String toString() {
            return "Volume(isAutoChangeVolume=" + this.isAutoChangeVolume + ", volumeValue=" + this.volumeValue + ")";
        }

        @Override
        public int hashCode() {
            return (this.isAutoChangeVolume ? 1 : 0) * 31 + this.volumeValue;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else {
                if (other instanceof Volume) {
                    Volume that = (Volume)other;
                    if (this.isAutoChangeVolume == that.isAutoChangeVolume && this.volumeValue == that.volumeValue) {
                        return true;
                    }
                }

                return false;
            }
        }

        public Volume(boolean isAutoChangeVolume, int volumeValue) {
            this.isAutoChangeVolume = isAutoChangeVolume;
            this.volumeValue = volumeValue;
        }

        /**
         * Bit 1 of the mask sets isAutoChangeVolume to true and bit 2 sets volumeValue to 100. The
         * marker is ignored.
         */
        public Volume(boolean isAutoChangeVolume, int volumeValue, int defaultsMask, DefaultConstructorMarker marker) {
            this((defaultsMask & 1) != 0 ? true : isAutoChangeVolume, (defaultsMask & 2) != 0 ? 100 : volumeValue);
        }

        /**
         * Mask 3 discards both arguments, so a no-argument Volume has auto change on at 100, which
         * play turns into the full stream maximum.
         */
        public Volume() {
            this(false, 0, 3, null);
        }
    }

    /**
     * Torch pattern choice. The notification control flips isFlashlight at runtime, while
     * flashlightId stays fixed.
     */
    public static final class Flashlight {
        private boolean isFlashlight;
        private long flashlightId;

        public final boolean isFlashlight() {
            return this.isFlashlight;
        }

        public final void setFlashlight(boolean isFlashlight) {
            this.isFlashlight = isFlashlight;
        }

        public final long getFlashlightId() {
            return this.flashlightId;
        }

        @Override
        public String toString() {
            return "Flashlight(isFlashlight=" + this.isFlashlight + ", flashlightId=" + this.flashlightId + ")";
        }

        @Override
        public int hashCode() {
            return (this.isFlashlight ? 1 : 0) * 31 + (int) (this.flashlightId ^ this.flashlightId >>> 32);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else {
                if (other instanceof Flashlight) {
                    Flashlight that = (Flashlight)other;
                    if (this.isFlashlight == that.isFlashlight && this.flashlightId == that.flashlightId) {
                        return true;
                    }
                }

                return false;
            }
        }

        public Flashlight(boolean isFlashlight, long flashlightId) {
            this.isFlashlight = isFlashlight;
            this.flashlightId = flashlightId;
        }

        /**
         * Bit 1 forces isFlashlight false and bit 2 forces flashlightId -1. The marker is ignored.
         */
        public Flashlight(boolean isFlashlight, long flashlightId, int defaultsMask, DefaultConstructorMarker marker) {
            this((defaultsMask & 1) != 0 ? false : isFlashlight, (defaultsMask & 2) != 0 ? -1L : flashlightId);
        }

        /**
         * Mask 3 gives a disabled torch with id -1, not the 0 passed in.
         */
        public Flashlight() {
            this(false, 0L, 3, null);
        }
    }

    /**
     * Same shape as Flashlight, for the vibration effect. The control receiver flips isVibration,
     * and play passes vibrationId to the vibrator helper.
     */
    public static final class Vibration {
        private boolean isVibration;
        private long vibrationId;

        public final boolean isVibration() {
            return this.isVibration;
        }

        public final void setVibration(boolean isVibration) {
            this.isVibration = isVibration;
        }

        public final long getVibrationId() {
            return this.vibrationId;
        }

        @Override
        public String toString() {
            return "Vibration(isVibration=" + this.isVibration + ", vibrationId=" + this.vibrationId + ")";
        }

        @Override
        public int hashCode() {
            return (this.isVibration ? 1 : 0) * 31 + (int) (this.vibrationId ^ this.vibrationId >>> 32);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else {
                if (other instanceof Vibration) {
                    Vibration that = (Vibration)other;
                    if (this.isVibration == that.isVibration && this.vibrationId == that.vibrationId) {
                        return true;
                    }
                }

                return false;
            }
        }

        public Vibration(boolean isVibration, long vibrationId) {
            this.isVibration = isVibration;
            this.vibrationId = vibrationId;
        }

        public Vibration(boolean isVibration, long vibrationId, int defaultsMask, DefaultConstructorMarker marker) {
            this((defaultsMask & 1) != 0 ? false : isVibration, (defaultsMask & 2) != 0 ? -1L : vibrationId);
        }

        /**
         * Mask 3 yields vibration off with id -1, as for Flashlight.
         */
        public Vibration() {
            this(false, 0L, 3, null);
        }
    }

    /**
     * A song and the span of it to play, in milliseconds. A musicId of -1 makes WhistleService
     * fall back to the recording or the sound. The only constructor takes all three values, so no
     * field has a default.
     */
    public static final class Music {
        private final long musicId;
        private final long startMillis;
        private final long endMillis;

        public final long getEndMillis() {
            return this.endMillis;
        }

        public final long getMusicId() {
            return this.musicId;
        }

        public final long getStartMillis() {
            return this.startMillis;
        }

        @Override
        public String toString() {
            return "Music(musicId=" + this.musicId + ", startMillis=" + this.startMillis + ", endMillis=" + this.endMillis + ")";
        }

        @Override
        public int hashCode() {
            // Each long is folded to an int by xoring its halves, then combined in the order
            // musicId, startMillis, endMillis with multiplier 31.
            int result = (int) (this.musicId ^ this.musicId >>> 32) * 31;
            result = (result + (int) (this.startMillis ^ this.startMillis >>> 32)) * 31;
            return result + (int) (this.endMillis ^ this.endMillis >>> 32);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else {
                if (other instanceof Music) {
                    Music that = (Music)other;
                    if (this.musicId == that.musicId && this.startMillis == that.startMillis && this.endMillis == that.endMillis) {
                        return true;
                    }
                }

                return false;
            }
        }

        public Music(long musicId, long startMillis, long endMillis) {
            this.musicId = musicId;
            this.startMillis = startMillis;
            this.endMillis = endMillis;
        }
    }
}
