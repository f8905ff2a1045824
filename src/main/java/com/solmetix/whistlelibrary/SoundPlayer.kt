/*
 * Plays a named raw resource or a uri through one MediaPlayer, reports progress as a percentage
 * and can end playback at a stop position. Every play call first runs stop(), then prepares a
 * player on a new thread; playFromUri records that thread as loader, so a stop() or later play
 * during prepare discards the older load. Once a uri plays, a ticker on the main looper reads the
 * position every 200 ms, passes the percentage to onProgress, and at the stop position calls
 * stop() and then onCompletion.
 */
package com.solmetix.whistlelibrary

import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import java.io.IOException

public class SoundPlayer(private val context: Context) {

    interface PlayerListener {
        fun onCompletion()
        fun onProgress(progress: Int)
    }

    private var player: MediaPlayer? = null
    private var playing = false
    private var volumeControl = false
    private var listener: PlayerListener? = null
    /**
     * Playback range in milliseconds; a stopPosition of -1 means play to the end.
     */
    private var startPosition = 0L
    private var stopPosition = -1L
    // The thread loading the current uri; stop() clears it, so a load it drops never plays.
    @Volatile
    private var loader: Thread? = null

    private var volumePercent = 100

    private var handler: Handler? = Handler(Looper.getMainLooper())

    private fun postProgressUpdate() {
        handler?.postDelayed(progressTicker, 200)
    }

    private val progressTicker = object : Runnable {
        override fun run() {
            player ?: return
            if (!isPlaying())
                return
            val duration = player!!.duration
            if (duration == 0)
                return
            // Integer percentage of elapsed time, e.g. 1500 ms into a 6000 ms track gives 25; the
            // zero-duration check above keeps this from dividing by zero.
            val progress = (player!!.currentPosition * 100) / duration
            listener?.onProgress(progress)
            // With a stop position of 12000, the first tick at or past 12000 stops the player and
            // reports completion, so the end can run past the stop point by up to one tick.
            if (stopPosition != -1L) {
                if (player!!.currentPosition >= stopPosition) {
                    stop()
                    listener?.onCompletion()
                    return
                }
            }
            postProgressUpdate()
        }
    }

    fun setListener(listener: PlayerListener) {
        this.listener = listener
    }

    // stops playback and reports zero progress
    @Synchronized
    fun stop() {
        // Clearing loader first makes a playFromUri thread that is still preparing release its
        // player when it next checks.
        loader = null
        if (playing) {
            if (volumeControl) {
                val audio = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            }
        }
        player?.let {
            try {
                it.reset()
                it.release()
                playing = false
            } catch (ise: IllegalStateException) {
                // player is in an invalid state
            }
        }
        stopPosition = -1L
        handler?.removeCallbacks(progressTicker)
        listener?.onProgress(0)
    }

    private fun applyVolume() {
        if (volumeControl) {
            val audio = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            val volume = audio.getStreamVolume(AudioManager.STREAM_MUSIC)
            val max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
            // Scales the music stream's maximum by volumePercent, e.g. a maximum of 15 at 50
            // percent gives 7 after integer division; flag 0 shows no volume UI.
            val target = max * volumePercent / 100
            audio.setStreamVolume(
                AudioManager.STREAM_MUSIC,
                target,
                0
            )
        }
    }

    /**
     * True only when the flag is set and the current player also reports playing; with no player
     * it is false.
     */
    fun isPlaying() = playing && player?.isPlaying?:false

    fun playRawResource(fileName: String) {
        // stop any sound that is still playing
        stop()
        // Looks up the raw resource by its name in this app's package.
        val resId = context.resources.getIdentifier(fileName, "raw", context.packageName)
        // MediaPlayer.create prepares synchronously, so loading runs on a new thread and the
        // player field is assigned from that thread.
        val thread = Thread({
            player = MediaPlayer.create(context, resId)
            player?.let {
                try {
                    it.start()
                } catch (ignore: IllegalStateException) {
                    player!!.release()
                    player = null
                }
                playing = true
                applyVolume()
                it.setOnCompletionListener {
                    listener?.onCompletion()
                }
            }
        })
        thread.start()
    }

    fun playFromUri(uri: String, startPosition: Long = -1, stopPosition: Long = -1) {
        // stop any sound that is still playing
        stop()
        val thread = Thread {
            val mp = MediaPlayer()
            try {
                mp.setDataSource(uri)
                mp.prepare()
                // A stop() or newer play during the prepare drops this load.
                if (loader !== Thread.currentThread()) {
                    mp.release()
                    return@Thread
                }
                this.playing = true
                mp.start()
                applyVolume()
                mp.setOnCompletionListener {
                    listener?.onCompletion()
                }
                // The seek runs only for a non-negative start and a stop other than 0; with the
                // default -1 playback starts at the beginning and has no stop point.
                if (startPosition >= 0 && stopPosition != 0L) {
                    this.startPosition = startPosition
                    this.stopPosition = stopPosition
                    // The seek is issued 45 ms later from another thread and goes through the
                    // player field, which the synchronized block below assigns.
                    val seekThread = Thread {
                        Thread.sleep(45)
                        player?.seekTo(startPosition.toInt())
                    }
                    seekThread.start()
                }
                // The player field is assigned only after prepare and start succeed, so the ticker
                // and stop() cannot see this player until then; a stop() in between releases it.
                synchronized(this) {
                    if (loader !== Thread.currentThread()) mp.release() else player = mp
                }
                postProgressUpdate()
            } catch (e: IOException) {
                mp.release()
            }
        }
        loader = thread
        thread.start()
    }
}
