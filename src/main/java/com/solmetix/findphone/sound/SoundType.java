package com.solmetix.findphone.sound;

/**
 * Kind of alarm sound a profile's sound id can stand for instead of a bundled sound.
 */
public enum SoundType {
    /** The profile's recording is the alarm; no bundled sound is chosen (-1). */
    RECORD(-1L);

    private final long id;

    SoundType(long id) {
        this.id = id;
    }

    /**
     * The value a profile's sound id holds when its recording is the chosen sound.
     */
    public long getId() {
        return id;
    }
}
