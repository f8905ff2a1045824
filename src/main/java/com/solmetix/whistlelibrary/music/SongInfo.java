/*
 * Immutable record of one media store audio entry (id, title, artist, display name, duration and
 * file path), with value equality over all six fields. MusicRepository builds one per cursor row
 * and later reads the path and duration from it.
 */
package com.solmetix.whistlelibrary.music;

import kotlin.jvm.internal.Intrinsics;

public final class SongInfo {
    private final long id;

    private final String title;

    private final String artist;

    private final String displayName;

    private final long duration;

    /**
     * Holds the file path that getPath returns; it may be null.
     */
    private final String data;

    public final String getPath() {
        return data;
    }

    public final long getDuration() {
        return duration;
    }

    public final long getId() {
        return id;
    }

    public final String getTitle() {
        return title;
    }

    public boolean equals(Object object) {
        return this == object || (object instanceof SongInfo
            && id == ((SongInfo) object).id
            && Intrinsics.areEqual(title, ((SongInfo) object).title)
            && Intrinsics.areEqual(artist, ((SongInfo) object).artist)
            && Intrinsics.areEqual(displayName, ((SongInfo) object).displayName)
            && this.duration == ((SongInfo) object).duration
            && Intrinsics.areEqual(data, ((SongInfo) object).data));
    }

    public int hashCode() {
        // Folds the six fields in declaration order with multiplier 31. Each long becomes (int)(x
        // ^ x >>> 32) and a null string counts as 0, so the result agrees with equals.
        return ((((((int) (id ^ id >>> 32)) * 31 + (title != null ? title.hashCode() : 0)) * 31 + (artist != null ? artist.hashCode() : 0)) * 31 + (displayName != null ? displayName.hashCode() : 0)) * 31 + ((int) (duration ^ duration >>> 32))) * 31 + (data != null ? data.hashCode() : 0);
    }

    public String toString() {
        return "SongInfo(id=" + id + ", title=" + title + ", artist=" + artist + ", displayName=" + displayName + ", duration=" + duration + ", data=" + data + ")";
    }

    public SongInfo(long id, String title, String artist, String displayName, long duration, String data) {

        super();
        this.id = id;
        this.title = title;
        this.artist = artist;
        this.displayName = displayName;
        this.duration = duration;
        this.data = data;
    }

}
