/*
 * Item model for a recording with a fixed id and title, the mutable unlocked and checked flags
 * from BaseFlashlightModel, and an extra isReady flag with its own accessors. equals, hashCode and
 * toString all include isReady, so two records that differ only in readiness are unequal.
 */
package com.solmetix.findphone.viewmodel.record;

import kotlin.jvm.internal.Intrinsics;

import com.solmetix.findphone.sounds.model.BaseFlashlightModel;

public final class RecordModel extends BaseFlashlightModel {
    private final long id;
    private final String title;
    private boolean unlocked;
    private boolean checked;
    private boolean isReady;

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
        this.checked = checked;
    }

    @Override
    public void setUnlocked(boolean unlocked) {
        this.unlocked = unlocked;
    }

    public RecordModel(long id, String title, boolean unlocked, boolean checked, boolean isReady) {
        super();
        this.id = id;
        this.title = title;
        this.unlocked = unlocked;
        this.checked = checked;
        this.isReady = isReady;
    }

    public final boolean isReady() {
        return isReady;
    }

    /**
     * isReady is part of the hash, so setting it on a model already used as a hash key changes
     * that key's hash.
     */
    public final void setReady(boolean ready) {
        isReady = ready;
    }

    public String toString() {
        return "RecordModel(id=" + this.getId() + ", title=" + this.getTitle() + ", isUnlocked=" + this.isUnlocked() + ", isChecked=" + this.isChecked() + ", isReady=" + isReady + ")";
    }

    public int hashCode() {
        long id = this.getId();
        int result = (int) (id ^ id >>> 32);
        String title = this.getTitle();
        result = (result * 31 + (title != null ? title.hashCode() : 0)) * 31;
        result = (result + (this.isUnlocked() ? 1 : 0)) * 31;
        result = (result + (this.isChecked() ? 1 : 0)) * 31;
        // Same 31-multiplier chain as MusicModel with isReady last: id 5, null title, unlocked,
        // not checked and ready gives 148986 * 31 = 4618566, plus 1 = 4618567.
        return result + (this.isReady ? 1 : 0);
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof RecordModel) {
                RecordModel model = (RecordModel) other;
                // Titles compare with Intrinsics.areEqual, so two null titles count as equal while
                // a null and a non-null title do not.
                if (this.getId() == model.getId() && Intrinsics.areEqual(this.getTitle(), model.getTitle()) && this.isUnlocked() == model.isUnlocked() && this.isChecked() == model.isChecked() && this.isReady == model.isReady) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
