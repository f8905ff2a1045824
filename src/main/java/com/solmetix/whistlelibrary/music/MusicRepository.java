/*
 * Serves two catalogues to one player: six built-in sounds keyed by ids 1 to 6, each played as a
 * randomly chosen raw resource variant, and the device's audio files, read once from the media
 * store into a cache keyed by media id. getSongs fills that cache on its first call, and later
 * calls reuse it. getDuration needs the cache filled first and throws otherwise, while playMusic
 * loads it itself. Both kinds of playback, plus stop, listener setup and the playing check, go
 * through the single SoundPlayer created in the constructor.
 */
package com.solmetix.whistlelibrary.music;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.solmetix.whistlelibrary.Config.Music;
import com.solmetix.whistleflashlight.R;
import com.solmetix.whistlelibrary.SoundPlayer;

import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class MusicRepository {
    /**
     * Null until getSongs first runs. After that it holds the loaded songs in cursor order and is
     * not reloaded, even when it came back empty.
     */
    private LinkedHashMap<Long, SongInfo> songs;

    /**
     * Set once in the constructor, with entries in the order they are listed there.
     */
    private final Map<Long, SoundItem> sounds;

    private final long soundIdOne;

    private final long soundIdTwo;

    private final long soundIdThree;

    private final long soundIdFour;

    private final long soundIdFive;

    private final long soundIdSix;

    private final Context context;

    private final com.solmetix.whistlelibrary.SoundPlayer player;

    /**
     * Looks up a cached song's length as read from the media store's duration column. getSongs
     * must have run first or this throws IllegalStateException, and an id missing from the cache
     * throws IllegalArgumentException.
     */
    public final long getDuration(long soundId) {
        LinkedHashMap<Long, SongInfo> linkedHashMap = songs;

        if (linkedHashMap == null) throw new IllegalStateException("Music haven't loaded yet");
        linkedHashMap = songs;
        if (linkedHashMap == null) Intrinsics.throwNpe();
        SongInfo songInfo = linkedHashMap.get(soundId);

        if (songInfo == null) throw new IllegalArgumentException("Sound id not found!");
        return songInfo != null ? songInfo.getDuration() : 0L;
    }

    public final Map<Long, SongInfo> getSongs() {
        if (songs == null) {
            // The map is set before the query runs, so a null cursor or an empty result still
            // leaves an empty, non-null cache, and the query is not repeated on later calls.
            songs = new LinkedHashMap<>();

            Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[]{
                MediaStore.Audio.Media._ID, MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.DISPLAY_NAME, MediaStore.Audio.Media.DURATION
            }, null, null, null);

            // moveToFirst is false when there are zero rows, which skips the loop entirely.
            if (cursor != null && cursor.moveToFirst()) {
                int titleColumn = cursor.getColumnIndex(MediaStore.Audio.Media.TITLE);
                int idColumn = cursor.getColumnIndex(MediaStore.Audio.Media._ID);
                int artistColumn = cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST);
                int durationColumn = cursor.getColumnIndex(MediaStore.Audio.Media.DURATION);
                int pathColumn = cursor.getColumnIndex(MediaStore.Audio.Media.DATA);
                int nameColumn = cursor.getColumnIndex(MediaStore.Audio.Media.DISPLAY_NAME);
                do {
                    long duration = cursor.getLong(durationColumn);
                    long id = cursor.getLong(idColumn);
                    String title = cursor.getString(titleColumn);
                    // A missing title, artist or display name gets placeholder text; the path is
                    // stored as is and may be null.
                    if (title == null) title = "No title";
                    String artist = cursor.getString(artistColumn);
                    if (artist == null) artist = "No artist";
                    String path = cursor.getString(pathColumn);
                    String displayName = cursor.getString(nameColumn);

                    if (displayName == null) displayName = "No name";
                    // Rows whose duration is 0 are left out, and a repeated id replaces the
                    // earlier entry.
                    if (duration != 0) {
                        Map<Long, SongInfo> map = songs;

                        if (map == null) Intrinsics.throwNpe();
                        map.put(id, new SongInfo(id, title, artist, displayName, duration, path));
                    }
                } while (cursor.moveToNext());
            }

            if (cursor != null) cursor.close();
        }

        LinkedHashMap<Long, SongInfo> linkedHashMap = songs;

        if (linkedHashMap == null) Intrinsics.throwNpe();
        // The cache itself is returned, not a copy, so changes made by the caller show up in later
        // lookups.
        return (Map<Long, SongInfo>) linkedHashMap;
    }

    public final List<SoundItem> getSounds() {
        // Copies the values into a new list, so callers may reorder or trim it without touching
        // the sound map.
        return CollectionsKt.toMutableList(sounds.values());
    }

    /**
     * Reports the player's isPlaying state as is.
     */
    public boolean isPlayerReady() {
        return player.isPlaying();
    }

    /**
     * Throws IllegalArgumentException for an id outside the sound map. Otherwise it plays one raw
     * resource named by pickFileName; for id 3 that is one of "sound3", "sound3_2" or "sound3_3".
     */
    public final void playSound(long id) {
        SoundItem sound = sounds.get(id);
        if (sound != null) {
            String fileName = sound.pickFileName();
            if (fileName != null) {
                player.playRawResource(fileName);
                return;
            }
        }
        throw new IllegalArgumentException("Id " + id + " not found");
    }

    /**
     * Bit 2 of defaults replaces start with -1 and bit 4 replaces end with -1. For example,
     * defaults 6 plays with start -1 and end -1, while defaults 0 keeps both given values.
     */
    public static /* synthetic */ void playRange$default(MusicRepository $this, long musId, long start, long end, int defaults, Object marker) {
        if ((defaults & 2) != 0) start = -1L;
        if ((defaults & 4) != 0) end = -1L;
        $this.playRange(musId, start, end);
    }

    public final void playRange(long musId, long start, long end) {
        // Wraps the id and both bounds in a Music and leaves the lookup to playMusic.
        playMusic(new Music(musId, start, end));
    }

    public final void playMusic(Music music) {
        Intrinsics.checkParameterIsNotNull(music, "music");

        // Loads the song cache on first use, so playback works without an earlier getSongs call.
        getSongs();
        if (songs != null) {
            try {
                // the player may throw IOException without declaring it
                if (false) {
                    throw (IOException) null;
                }
                // An IOException from the player ends the call quietly with nothing played, but
                // the IllegalArgumentException below is not caught.
                com.solmetix.whistlelibrary.SoundPlayer soundPlayer = player;

                String str = "Sound id not found!";
                LinkedHashMap<Long, SongInfo> linkedHashMap = songs;
                if (linkedHashMap != null) {
                    SongInfo song = linkedHashMap.get(music.getMusicId());
                    if (song != null) {
                        String path = song.getPath();
                        if (path != null) {
                            // Plays the song's file between the Music's start and end times.
                            soundPlayer.playFromUri(path, music.getStartMillis(), music.getEndMillis());
                            return;
                        }
                    }
                    // Reached when the id is not in the cache or its stored path is null.
                    throw new IllegalArgumentException(str);
                }
                else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            } catch (IOException ignored) {
            }
        }
    }

    public void addListener(com.solmetix.whistlelibrary.SoundPlayer.PlayerListener listener) {
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        player.setListener(listener);
    }

    public void stop() {
        player.stop();
    }

    /**
     * Builds the fixed sound table from resource titles, with variant counts 1, 1, 3, 2, 2 and 4
     * for ids 1 through 6. Each build call checks its entry and throws if a value is missing,
     * which fails the whole constructor.
     */
    public MusicRepository(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        soundIdOne = 1;
        soundIdTwo = 2;
        soundIdThree = 3;
        soundIdFour = 4;
        soundIdFive = 5;
        soundIdSix = 6;
        this.context = context;
        this.player = new SoundPlayer(this.context);
        this.sounds = MapsKt.mapOf(TuplesKt.to(Long.valueOf(soundIdOne), new SoundItem.Builder()
            .setId(soundIdOne)
            .setTitle(context.getString(R.string.sound1))
            .setPrefix("sound1")
            .setVariants(1)
            .build()),
            TuplesKt.to(Long.valueOf(soundIdTwo), new SoundItem.Builder()
                .setId(soundIdTwo)
                .setTitle(context.getString(R.string.sound2))
                .setPrefix("sound2")
                .setVariants(1)
                .build()),
            TuplesKt.to(Long.valueOf(soundIdThree), new SoundItem.Builder()
                .setId(soundIdThree)
                .setTitle(context.getString(R.string.sound3))
                .setPrefix("sound3")
                .setVariants(3)
                .build()),
            TuplesKt.to(Long.valueOf(soundIdFour), new SoundItem.Builder()
                .setId(soundIdFour)
                .setTitle(context.getString(R.string.sound4))
                .setPrefix("sound4")
                .setVariants(2)
                .build()),
            TuplesKt.to(Long.valueOf(soundIdFive), new SoundItem.Builder()
                .setId(soundIdFive)
                .setTitle(context.getString(R.string.sound5))
                .setPrefix("sound5")
                .setVariants(2)
                .build()),
            TuplesKt.to(Long.valueOf(soundIdSix), new SoundItem.Builder()
                .setId(soundIdSix)
                .setTitle(context.getString(R.string.sound6))
                .setPrefix("sound6")
                .setVariants(4)
                .build()));


    }
}
