/*
 * Holds one list item for a vibration effect: id and title are fixed, while the unlocked and
 * checked flags can be changed by the list. equals and hashCode both use all four fields, so
 * changing either flag changes equality and the hash.
 */
package com.solmetix.findphone.vibration.unlock;

import com.solmetix.findphone.sounds.model.BaseFlashlightModel;

import kotlin.jvm.internal.Intrinsics;

public final class VibrationModel extends BaseFlashlightModel {
    private final long id;
    private final String title;
    private boolean isUnlocked;
    private boolean isChecked;

    @Override
    public long getId() {
        return id;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public boolean isChecked() {
        return isChecked;
    }

    @Override
    public boolean isUnlocked() {
        return isUnlocked;
    }

    @Override
    public void setUnlocked(boolean isUnlocked) {
        this.isUnlocked = isUnlocked;
    }

    @Override
    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof VibrationModel)) {
            return false;
        }
        final VibrationModel vibrationModel = (VibrationModel) other;
        // Intrinsics.areEqual treats two null titles as equal and is null-safe on either side.
        return id == vibrationModel.id &&
                Intrinsics.areEqual(title, vibrationModel.title) &&
                isUnlocked == vibrationModel.isUnlocked &&
                isChecked == vibrationModel.isChecked;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int by xoring its high and low halves; e.g. id 1 gives 1,
        // then each further field is mixed in with a factor of 31.
        int result = ((int) (id ^ (id >>> 32)));
        // A null title contributes 0.
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (isUnlocked ? 1 : 0);
        result = 31 * result + (isChecked ? 1 : 0);
        return result;
    }

    public VibrationModel(long id, String title, boolean isUnlocked, boolean isChecked) {
        this.id = id;
        this.title = title;
        this.isUnlocked = isUnlocked;
        this.isChecked = isChecked;
    }

    @Override
    public String toString() {
        return "VibrationModel(id=" + id +
                ", title=" + title +
                ", isUnlocked=" + isUnlocked +
                ", isChecked=" + isChecked + ")";
    }
}
