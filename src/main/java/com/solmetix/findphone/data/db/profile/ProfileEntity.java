/*
 * Holds the fifteen stored values of one profile row: the id, a name, five boolean flags, five
 * long id fields, two nullable Long music values and an int volume. The constructor takes them in
 * the same order as the table columns, refuses a null name, and stores each value unchanged.
 * equals, hashCode and toString all cover every field, so two instances are equal only when all
 * fifteen values match.
 */
package com.solmetix.findphone.data.db.profile;

import kotlin.jvm.internal.Intrinsics;

/**
 * Profile database entity.
 */
public final class ProfileEntity {

    private final long id;

    private String name;

    private boolean current;

    private boolean flash;

    /**
     * Stored in the column named flashId, not flashlightId.
     */
    private long flashlightId;

    private boolean vibration;

    private long vibrationId;

    private boolean powersave;

    private long soundId;

    private long musicId;

    /**
     * Nullable, unlike the other numeric fields; null is stored as SQL NULL and compared with a
     * null-safe check in equals.
     */
    private Long musicStartValue;

    private Long musicEndValue;

    private long recordId;

    private boolean autoChangeVolume;

    private int volumeValue;

    public final long getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final boolean isCurrent() {
        return this.current;
    }

    public final boolean isFlash() {
        return this.flash;
    }

    public final long getFlashlightId() {
        return this.flashlightId;
    }

    public final boolean isVibration() {
        return this.vibration;
    }

    public final long getVibrationId() {
        return this.vibrationId;
    }

    public final boolean isPowerSave() {
        return this.powersave;
    }

    public final long getSoundId() {
        return this.soundId;
    }

    public final long getMusicId() {
        return this.musicId;
    }

    public final Long getMusicStartValue() {
        return this.musicStartValue;
    }

    public final Long getMusicEndValue() {
        return this.musicEndValue;
    }

    public final long getRecordId() {
        return this.recordId;
    }

    public final boolean isAutoChangeVolume() {
        return this.autoChangeVolume;
    }

    public final int getVolumeValue() {
        return this.volumeValue;
    }

    public ProfileEntity(long id, String name, boolean isCurrent, boolean isFlash,
            long flashlightId, boolean isVibration, long vibrationId, boolean isPowerSave,
            long soundId, long musicId, Long musicStartValue, Long musicEndValue,
            long recordId, boolean isAutoChangeVolume, int volumeValue) {
        super();
        // Throws before any field is set if name is null, so a constructed entity always starts
        // with a non-null name.
        Intrinsics.checkNotNullParameter(name, "name");

        this.id = id;
        this.name = name;
        this.current = isCurrent;
        this.flash = isFlash;
        this.flashlightId = flashlightId;
        this.vibration = isVibration;
        this.vibrationId = vibrationId;
        this.powersave = isPowerSave;
        this.soundId = soundId;
        this.musicId = musicId;
        this.musicStartValue = musicStartValue;
        this.musicEndValue = musicEndValue;
        this.recordId = recordId;
        this.autoChangeVolume = isAutoChangeVolume;
        this.volumeValue = volumeValue;
    }

    public String toString() {
        return "ProfileEntity(id=" + this.id + ", name=" + this.name + ", isCurrent=" + this.current + ", isFlash=" + this.flash + ", flashlightId=" + this.flashlightId + ", isVibration=" + this.vibration + ", vibrationId=" + this.vibrationId + ", isPowerSave=" + this.powersave + ", soundId=" + this.soundId + ", musicId=" + this.musicId + ", musicStartValue=" + this.musicStartValue + ", musicEndValue=" + this.musicEndValue + ", recordId=" + this.recordId + ", isAutoChangeVolume=" + this.autoChangeVolume + ", volumeValue=" + this.volumeValue + ")";
    }

    public int hashCode() {
        // Each step multiplies by 31 and adds the next field's hash, so field order matters: id 1
        // and name "a" give 1, then 1 * 31 + 97 = 128 before the flags are folded in.
        int result = Long.valueOf(this.id).hashCode();
        result = result * 31 + (this.name != null ? this.name.hashCode() : 0);
        result = result * 31 + (this.current ? 1 : 0);
        result = result * 31 + (this.flash ? 1 : 0);
        result = result * 31 + Long.valueOf(this.flashlightId).hashCode();
        result = result * 31 + (this.vibration ? 1 : 0);
        result = result * 31 + Long.valueOf(this.vibrationId).hashCode();
        result = result * 31 + (this.powersave ? 1 : 0);
        result = result * 31 + Long.valueOf(this.soundId).hashCode();
        result = result * 31 + Long.valueOf(this.musicId).hashCode();
        // Null music values contribute 0, matching equals, where two nulls compare equal.
        result = result * 31 + (this.musicStartValue == null ? 0 : this.musicStartValue.hashCode());
        result = result * 31 + (this.musicEndValue == null ? 0 : this.musicEndValue.hashCode());
        result = result * 31 + Long.valueOf(this.recordId).hashCode();
        result = result * 31 + (this.autoChangeVolume ? 1 : 0);
        // Integer.hashCode of an int is the value itself, so a volume of 50 adds exactly 50.
        result = result * 31 + Integer.valueOf(this.volumeValue).hashCode();
        return result;
    }

    public boolean equals(Object other) {
        // Identity is checked first; otherwise the object must be a ProfileEntity with all fifteen
        // fields equal, and Intrinsics.areEqual gives a null-safe comparison for name and the two
        // Long values.
        if (this != other) {
            if (other instanceof ProfileEntity) {
                ProfileEntity otherProfile = (ProfileEntity)other;
                if (this.id == otherProfile.id && Intrinsics.areEqual(this.name, otherProfile.name) && this.current == otherProfile.current && this.flash == otherProfile.flash && this.flashlightId == otherProfile.flashlightId && this.vibration == otherProfile.vibration && this.vibrationId == otherProfile.vibrationId && this.powersave == otherProfile.powersave && this.soundId == otherProfile.soundId && this.musicId == otherProfile.musicId && Intrinsics.areEqual(this.musicStartValue, otherProfile.musicStartValue) && Intrinsics.areEqual(this.musicEndValue, otherProfile.musicEndValue) && this.recordId == otherProfile.recordId && this.autoChangeVolume == otherProfile.autoChangeVolume && this.volumeValue == otherProfile.volumeValue) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
