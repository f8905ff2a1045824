/*
 * Plays one of a fixed set of vibration patterns through the system Vibrator, keyed by a Long id.
 * The effects map is built once at construction, with one entry per id and a title taken from
 * string resources. effects exposes these entries in insertion order. playEffect first cancels the
 * current vibration, then plays the pattern for the id, and for id 0 it only cancels.
 */
package com.solmetix.whistlelibrary.notify

import android.content.Context
import android.os.Vibrator
import com.solmetix.whistlelibrary.StringIds

internal class VibratorHelper(context: Context) {
    /**
     * Reading .value right away means the service is fetched when the helper is constructed.
     */
    private val vibrator: Vibrator = lazy { context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator }.value

    private var noEffectId: Long = 0
    private var repeating: Boolean = false
    private val idShort: Long = 1
    private val idRepeatable: Long = 2
    private val idLong: Long = 3
    private val idMelodic: Long = 4

    private fun playPattern(ls: LongArray) {
        // A repeat index of 0 loops the pattern from its start until cancel is called, and -1
        // plays it once.
        vibrator.vibrate(ls, if (repeating) 0 else -1)
    }

    // Available vibration effects by id
    private val effectsById: Map<Long, NotificationConfig> =
        mutableListOf<Pair<Long, NotificationConfig>>().apply {
            add(
                noEffectId to NotificationConfig.Builder().apply {
                    setDuration(noEffectId)
                    setTitle(context.getString(StringIds.no_vibration))
                }.build()
            )
            add(
                idShort to NotificationConfig.Builder().apply {
                    setDuration(1)
                    setTitle(context.getString(StringIds.vibro_short))
                    // Pattern values are millisecond times that alternate off and on, starting
                    // with a delay: here the vibrator waits 200 ms, then vibrates for 50 ms.
                    setPattern(longArrayOf(200,50))
                }.build()
            )
            add(
                idRepeatable to NotificationConfig.Builder().apply {
                    setDuration(2)
                    setTitle(context.getString(StringIds.vibro_repeatable))
                    setPattern(longArrayOf(0,100))
                }.build()
            )
            add(
                idLong to NotificationConfig.Builder().apply {
                    setDuration(3)
                    setTitle(context.getString(StringIds.vibro_long))
                    setPattern(longArrayOf(300,1000))
                }.build()
            )
            add(
                idMelodic to NotificationConfig.Builder().apply {
                    setDuration(4)
                    setTitle(context.getString(StringIds.vibro_melodic))
                    // Six 50 ms pulses, each after a 100 ms pause.
                    setPattern(longArrayOf(100,50,100,50,100,50,100,50,100,50,100,50))
                }.build()
            )
        }.toMap()

    val effects: List<NotificationConfig>
        get() = effectsById.values.toList()

    /**
     * Cancelling first stops any looping pattern, so choosing id 0 silences the vibrator; an id
     * not in the map throws after the cancel.
     */
    fun playEffect(id: Long) {
        cancel()
        // Not playing anything for none effect
        if (id == noEffectId) return
        // Plays pattern associated with given id
        playPattern(effectsById[id]?.pattern?: throw IllegalArgumentException("Id not found"))
    }

    fun cancel() {
        vibrator.cancel()
    }
}
