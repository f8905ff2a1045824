/*
 * Item model for a music entry with a fixed id and title and mutable unlocked and checked flags,
 * implementing the accessors of BaseFlashlightModel. Equality and hashing use all four values, so
 * two models are equal only when id, title and both flags match.
 */
package com.solmetix.findphone.viewmodel.music;

import kotlin.jvm.internal.Intrinsics;

import com.solmetix.findphone.sounds.model.BaseFlashlightModel;

public final class MusicModel extends BaseFlashlightModel {
    private final long id;
    private final String title;
    private boolean unlocked;
    private boolean checked;

    @Override
    public long getId() {
        return this.id;
    }

    @Override
    public String getTitle() {
        return this.title;
    }

    @Override
    public boolean isChecked() {
        return this.checked;
    }

    @Override
    public boolean isUnlocked() {
        return this.unlocked;
    }

    @Override
    public void setChecked(boolean checked) {
        // Both flags feed hashCode, so changing one while the model is a hash set element or map
        // key changes its hash.
        this.checked = checked;
    }

    @Override
    public void setUnlocked(boolean unlocked) {
        this.unlocked = unlocked;
    }

    public MusicModel(long id, String title, boolean unlocked, boolean checked) {
        super();
        this.id = id;
        this.title = title;
        this.unlocked = unlocked;
        this.checked = checked;
    }

    public String toString() {
        return "MusicModel(id=" + this.getId() + ", title=" + this.getTitle() + ", isUnlocked=" + this.isUnlocked() + ", isChecked=" + this.isChecked() + ")";
    }

    public int hashCode() {
        long id = this.getId();
        // Folds the upper 32 bits of the id into the lower: an id of 2^32 + 3 becomes (2^32 + 3) ^
        // 1, whose int value is 2.
        int result = (int) (id ^ id >>> 32);
        String title = this.getTitle();
        // Example: id 5, null title, unlocked, not checked gives 5, then (155 + 0) * 31 = 4805,
        // then (4805 + 1) * 31 = 148986, returned as 148986.
        result = (result * 31 + (title != null ? title.hashCode() : 0)) * 31;
        result = (result + (this.isUnlocked() ? 1 : 0)) * 31;
        return result + (this.isChecked() ? 1 : 0);
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof MusicModel) {
                MusicModel model = (MusicModel) other;
                if (this.getId() == model.getId() && Intrinsics.areEqual(this.getTitle(), model.getTitle()) && this.isUnlocked() == model.isUnlocked() && this.isChecked() == model.isChecked()) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
