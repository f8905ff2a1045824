/*
 * Holds one sound entry: id and title are fixed at construction, while the unlocked and checked
 * flags can be changed through the setters. equals, hashCode and toString all cover the same four
 * fields, so a model's equality and hash change whenever either flag is set.
 */
package com.solmetix.findphone.sounds.model;

public final class SoundModel extends BaseFlashlightModel {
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
    public boolean isUnlocked() {
        return this.unlocked;
    }

    @Override
    public boolean isChecked() {
        return this.checked;
    }

    @Override
    public void setUnlocked(boolean unlocked) {
        this.unlocked = unlocked;
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public SoundModel(long id, String title, boolean unlocked, boolean checked) {
        super();
        this.id = id;
        this.title = title;
        this.unlocked = unlocked;
        this.checked = checked;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof SoundModel) {
                SoundModel other = (SoundModel)o;
                // All four fields must match; titles are compared with Objects.equals, so two null
                // titles are equal.
                if (this.getId() == other.getId() && java.util.Objects.equals(this.getTitle(), other.getTitle()) && this.isUnlocked() == other.isUnlocked() && this.isChecked() == other.isChecked()) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int by XOR-ing its two halves, then mixes in title, unlocked
        // and checked with multiply-by-31 steps; for id 1, a null title, unlocked and not checked:
        // 1, then (1*31+0)*31 = 961, then (961+1)*31 = 29822, plus 0 gives 29822.
        int result = (int)(this.getId() ^ this.getId() >>> 32);
        String title = this.getTitle();
        result = (result * 31 + (title != null ? title.hashCode() : 0)) * 31;
        boolean unlocked = this.isUnlocked();

        result = (result + (unlocked ? 1 : 0)) * 31;
        boolean checked = this.isChecked();

        result += (checked ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "SoundModel(id=" + this.getId() + ", title=" + this.getTitle() + ", isUnlocked=" + this.isUnlocked() + ", isChecked=" + this.isChecked() + ")";
    }
}
