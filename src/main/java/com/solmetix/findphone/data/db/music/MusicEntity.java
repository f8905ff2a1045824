/*
 * Holds one immutable music row, an id and an unlocked flag, compared and hashed by both fields.
 */
package com.solmetix.findphone.data.db.music;

/**
 * Music database entity.
 */
public final class MusicEntity {

    private final long id;

    private final boolean isUnlocked;

    public MusicEntity(long id, boolean isUnlocked) {
        this.id = id;
        this.isUnlocked = isUnlocked;
    }

    public final long getId() {
        return id;
    }

    public final boolean isUnlocked() {
        return isUnlocked;
    }

    @Override
    public String toString() {
        return "MusicEntity(id=" + id + ", isUnlocked=" + isUnlocked + ")";
    }

    @Override
    public int hashCode() {
        // For id 3 and unlocked false, Long.hashCode(3) is 3, and 3 * 31 + 0 gives 93.
        int result = Long.valueOf(id).hashCode();
        result = result * 31 + (isUnlocked ? 1 : 0);
        return result;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (other instanceof MusicEntity) {
            MusicEntity entity = (MusicEntity) other;
            // Equality needs both fields to match, which keeps it consistent with hashCode.
            return this.id == entity.id && this.isUnlocked == entity.isUnlocked;
        }
        return false;
    }
}
