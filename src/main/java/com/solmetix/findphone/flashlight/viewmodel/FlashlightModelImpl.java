/*
 * Holds one flashlight row: a fixed id and title plus mutable unlocked and checked flags, with
 * value equality over all four fields.
 */
package com.solmetix.findphone.flashlight.viewmodel;

import com.solmetix.findphone.sounds.model.BaseFlashlightModel;

import kotlin.jvm.internal.Intrinsics;

public final class FlashlightModelImpl extends BaseFlashlightModel {
    private final long id;

    private final String title;

    /**
     * Both flags can change through setters and take part in equals and hashCode.
     */
    private boolean unlocked;
    private boolean checked;

    public FlashlightModelImpl(long id,
                               String title,
                               boolean unlocked,
                               boolean checked) {
        this.id = id;
        this.title = title;
        this.unlocked = unlocked;
        this.checked = checked;
    }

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
        return checked;
    }

    @Override
    public boolean isUnlocked() {
        return unlocked;
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof FlashlightModelImpl) {
                FlashlightModelImpl flashlightModelImpl = (FlashlightModelImpl)other;
                return getId() == flashlightModelImpl.getId() && Intrinsics.areEqual(getTitle(), flashlightModelImpl.getTitle()) && isUnlocked() == flashlightModelImpl.isUnlocked() && isChecked() == flashlightModelImpl.isChecked();
            } else {
                return false;
            }
        } else {
            return true;
        }

    }

    @Override
    public void setUnlocked(boolean unlocked) {
        this.unlocked = unlocked;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int, then mixes in title, unlocked and checked with factor
        // 31. Changing a flag after the model is added to a hash-based collection leaves it under
        // the old hash. Example: id 5, null title, unlocked and unchecked gives
        // ((5*31+0)*31+1)*31+0 = 148986.
        long id = getId();
        int result = ((int)(id ^ id >>> 32)) * 31 + (getTitle() != null ? getTitle().hashCode() : 0);
        result = result * 31 + (this.isUnlocked() ? 1 : 0);
        return result * 31 + (this.isChecked() ? 1 : 0);
    }

    @Override
    public String toString() {
        return "FlashlightModel(id=" + getId() + ", title=" + getTitle() + ", isUnlocked=" + isUnlocked() + ", isChecked=" + isChecked() + ")";
    }
}
