/*
 * Holds one immutable flashlight row, an id plus an unlocked flag, with value equality over both
 * fields.
 */
package com.solmetix.findphone.data.db.flashlight;

/**
 * Flashlight database entity.
 */
public final class FlashlightEntity {

    private final long id;

    private final boolean isUnlocked;

    public FlashlightEntity(long id, boolean isUnlocked) {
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
        return "FlashlightEntity(id=" + id + ", isUnlocked=" + isUnlocked + ")";
    }

    @Override
    public int hashCode() {
        // Combines both fields: for id 5 and unlocked true, Long.hashCode(5) is 5, then 5 * 31 + 1
        // gives 156, so equal entities always hash alike.
        int result = Long.valueOf(id).hashCode();
        result = result * 31 + (isUnlocked ? 1 : 0);
        return result;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (other instanceof FlashlightEntity) {
            FlashlightEntity entity = (FlashlightEntity) other;
            // Two entities match only when both the id and the flag match.
            return this.id == entity.id && this.isUnlocked == entity.isUnlocked;
        }
        return false;
    }
}
