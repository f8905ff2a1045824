package com.solmetix.findphone.sounds.model;

/**
 * Row model of the selectable lists (sounds, songs, records, vibrations, torch patterns): an item
 * that can be locked behind an ad and checked as the profile's choice.
 */
public abstract class BaseFlashlightModel {
    public abstract long getId();

    public abstract String getTitle();

    /**
     * A locked item needs a watched ad before it can be checked.
     */
    public abstract boolean isUnlocked();

    public abstract void setUnlocked(boolean unlocked);

    public abstract boolean isChecked();

    /**
     * Checked marks the profile's current choice in its list.
     */
    public abstract void setChecked(boolean checked);
}
