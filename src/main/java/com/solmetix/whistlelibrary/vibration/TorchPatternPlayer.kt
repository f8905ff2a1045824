/*
 * Flashes the camera torch in on/off patterns, one at a time. The patterns map pairs ids with
 * VibrationConfig entries whose arrays hold alternating on and off durations in milliseconds;
 * playPatternById stops any current pattern and starts the chosen one on a background thread. That
 * thread steps through the array while running stays true, and each torch switch is posted to the
 * main looper, using CameraManager torch mode on Android M and later and a held legacy Camera
 * before that. Pattern threads take lock in turn, so a new pattern begins only after the previous
 * thread has left its loop.
 */
package com.solmetix.whistlelibrary.vibration

import android.content.Context
import android.hardware.Camera
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import com.solmetix.whistlelibrary.StringIds

public class TorchPatternPlayer(private val context: Context) {

    private var running = false
    private var patternThread: Thread? = null
    private val lock = Object()
    /**
     * Id 0 names the entry with no pattern; choosing it only stops the current pattern.
     */
    private var activeId: Long = 0L
    private val idOneTimeShort: Long = 1L
    private val idDoubleTimeShort: Long = 2L
    private val idOneTimeLong: Long = 3L
    private val idDoubleTimeLong: Long = 4L
    private var repeating: Boolean = false
    // Before Android M the camera that turned the torch on, kept until it is turned off.
    private var legacyCamera: Camera? = null

    /**
     * Each entry's duration field holds its id, and only the id 0 entry has no pattern array.
     */
    private val patterns: Map<Long, VibrationConfig> = mapOf(
        activeId to VibrationConfig.Builder()
            .withDuration(activeId)
            .withTitle(context.getString(StringIds.noFlashlight))
            .build(),
        idOneTimeShort to VibrationConfig.Builder()
            .withDuration(idOneTimeShort)
            .withTitle(context.getString(StringIds.oneTimeShort))
            .withPattern(longArrayOf(1000, 300, 1000, 1000, 100))
            .build(),
        idDoubleTimeShort to VibrationConfig.Builder()
            .withDuration(idDoubleTimeShort)
            .withTitle(context.getString(StringIds.doubleTimeShort))
            .withPattern(longArrayOf(50, 10, 50, 10, 50, 10, 50, 10, 50))
            .build(),
        idOneTimeLong to VibrationConfig.Builder()
            .withDuration(idOneTimeLong)
            .withTitle(context.getString(StringIds.oneTimeLong))
            .withPattern(longArrayOf(2000, 1000))
            .build(),
        idDoubleTimeLong to VibrationConfig.Builder()
            .withDuration(idDoubleTimeLong)
            .withTitle(context.getString(StringIds.doubleTimeLong))
            .withPattern(longArrayOf(1000, 100, 1000))
            .build(),
    )


    private fun playPattern(pattern: LongArray) {
        if (!running) {
            val thread = Thread {
                // A thread started while an older one is still in its loop waits here; the older
                // thread sees running false, turns the torch off on each remaining step without
                // sleeping, and then releases the lock.
                synchronized(lock) {
                    running = true
                    for ((index, duration) in pattern.withIndex()) {
                        if (!running) {
                            turnFlashlightOff()
                            continue
                        }
                        // Even steps switch the torch on and odd steps off; e.g. 2000, 1000 means
                        // on for 2 s, then off for 1 s.
                        if (index % 2 == 0) {
                            turnFlashlightOn()
                        } else {
                            turnFlashlightOff()
                        }
                        try {
                            Thread.sleep(duration)
                        } catch (e: InterruptedException) {
                            // An interrupt cuts the current step short and moves on to the next
                            // one.
                            continue
                        }
                        // After a full pass the last step clears running, so the check below turns
                        // the torch off instead of starting the pattern again.
                        if (index == pattern.size - 1) {
                            stopPattern()
                        }
                    }
                    if (running) {
                        playPattern(pattern)
                    } else {
                        turnFlashlightOff()
                    }
                }
            }
            patternThread = thread
            thread.start()
        } else {
            if (repeating) {
                playPattern(pattern)
            }
        }
    }


    fun turnFlashlightOff() {
        val mainHandler = Handler(Looper.getMainLooper())
        mainHandler.post {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val manager =
                    context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
                // Tries camera ids in list order and stops at the first whose torch mode can be
                // set, so only one torch is switched; a failure is printed and the next id is
                // tried.
                for (i in manager.cameraIdList.indices) {
                    val cameraId =
                        manager.cameraIdList[i]
                    try {
                        manager.setTorchMode(cameraId, false)
                        break
                    } catch (e: CameraAccessException) {
                        e.printStackTrace()
                    } catch (e: IllegalArgumentException) {
                        e.printStackTrace()
                    }
                }
            } else {
                // Before Android M the legacy Camera API is used; here the camera that turned the
                // flash on is switched off and released.
                try {
                    // If no camera is held, one is opened just to apply the off setting and is
                    // then released.
                    val camera = legacyCamera ?: Camera.open()
                    legacyCamera = null
                    val parameters = camera.parameters
                    parameters.flashMode = Camera.Parameters.FLASH_MODE_OFF
                    camera.parameters = parameters
                    camera.stopPreview()
                    camera.release()
                } catch (e: RuntimeException) {
                    // ignore
                }
            }
        }
    }

    fun turnFlashlightOn() {
        val mainHandler = Handler(Looper.getMainLooper())
        mainHandler.post {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val manager =
                    context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
                for (i in manager.cameraIdList.indices) {
                    val cameraId =
                        manager.cameraIdList[i]
                    try {
                        manager.setTorchMode(cameraId, true)
                        break
                    } catch (e: CameraAccessException) {
                        e.printStackTrace()
                    } catch (e: IllegalArgumentException) {
                        e.printStackTrace()
                    }
                }
            } else {
                // The camera opened here is kept until turnFlashlightOff, so the flash stays on
                // through the running preview.
                try {
                    // Reusing the held camera keeps a second on step from opening another camera
                    // while the first is still held.
                    val camera = legacyCamera ?: Camera.open()
                    legacyCamera = camera
                    val parameters = camera.parameters
                    parameters.flashMode = Camera.Parameters.FLASH_MODE_TORCH
                    camera.parameters = parameters
                    camera.startPreview()
                } catch (e: RuntimeException) {
                    // ignore
                }
            }
        }
    }

    public fun getPatterns(): List<VibrationConfig> {
        return patterns.values.toList()
    }

    /**
     * Throws IllegalArgumentException for an id not in the map or an entry without a pattern; the
     * current pattern is stopped first in every case.
     */
    public fun playPatternById(id: Long) {
        stopPattern()
        if (id != activeId) {
            val pattern = patterns[id]
            if (pattern != null) {
                val pttrn = pattern.pattern
                if (pttrn != null) {
                    playPattern(pttrn)
                    return
                }
            }
            throw IllegalArgumentException("Id $id not found")
        }
    }

    /**
     * Only clears the flag; the pattern thread notices it at its next step, after any sleep in
     * progress has finished.
     */
    public fun stopPattern() {
        if (running) {
            running = false
        }
    }
}
