package com.solmetix.whistlelibrary

import android.content.Context
import android.media.AudioManager

public class MusicChecker() {

    companion object {

        /**
         * Reports whether any app is currently playing audio, not only this library.
         */
        fun isMusicPlaying(context: Context): Boolean {
            val manager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            return manager.isMusicActive
        }
    }
}
