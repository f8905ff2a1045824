/*
 * Static binding helper that assigns a MusicRepository to a MusicFragment's musicRepository field,
 * replacing any earlier one.
 */
package com.solmetix.findphone.binding.music;

import com.solmetix.whistlelibrary.music.MusicRepository;

public final class MusicListBinder {
    // Hands the repository to the fragment.
    public static void setMusicRepository(MusicFragment view, MusicRepository musicRepository) {
        view.musicRepository = musicRepository;
    }
}
