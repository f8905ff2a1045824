/*
 * Holds a named settings profile: sound and record ids, current and power-save flags, and nested
 * mutable music, flashlight, vibration and volume settings. A deep copy method lets a profile be
 * edited apart from its source, and every class compares by value over all its fields.
 */
package com.solmetix.findphone.domain

data class Profile(
    val id: Long,
    var name: String,
    var isCurrent: Boolean,
    var soundId: Long,
    var recordId: Long,
    var music: Music?,
    var flashlight: Flashlight,
    var vibration: Vibration,
    var isPowerSave: Boolean,
    var volume: Volume
) {
    /**
     * A bare copy() call resolves here rather than to the generated copy. The nested settings are
     * copied as well, so mutating them on the result leaves this profile unchanged. A null music
     * stays null.
     */
    fun copy(): Profile {
        return this.copy(
            music = music?.copy(),
            flashlight = flashlight.copy(),
            vibration = vibration.copy(),
            volume = volume.copy(),

            )
    }

    override fun equals(other: Any?): Boolean {
        // hashCode stays the generated one over the same fields.
        if (other !is Profile) return false
        // Nested settings compare by value through their own equals, and a null music equals only
        // another null music.
        return other.id == id && other.name == name && other.isCurrent == isCurrent &&
                other.flashlight == flashlight && other.vibration.equals(vibration) &&
                other.isPowerSave == isPowerSave && other.soundId == soundId && other.music == music &&
                other.recordId == recordId && other.volume == volume
    }

    data class Music(
        var musicId: Long,
        var startMillis: Long,
        var endMillis: Long
    ) {
        override fun equals(other: Any?): Boolean {
            if (other !is Music) return false
            return musicId == other.musicId && startMillis == other.startMillis && endMillis == other.endMillis
        }
    }

    /**
     * By default vibration is off and its id is -1.
     */
    data class Vibration(var isVibration: Boolean = false, var vibrationId: Long = -1) {
        override fun equals(other: Any?): Boolean {
            if (other !is Vibration) return false
            return isVibration == other.isVibration && vibrationId == other.vibrationId
        }
    }

    /**
     * By default the flashlight is off and its id is -1.
     */
    data class Flashlight(var isFlashlight: Boolean = false, var flashlightId: Long = -1) {
        override fun equals(other: Any?): Boolean {
            if (other !is Flashlight) return false
            return isFlashlight == other.isFlashlight && flashlightId == other.flashlightId
        }
    }

    /**
     * 声音
     * @property isAutoChangeVolume Boolean 智能更改
     * @property volumeValue Int 指定音量大小
     */
    data class Volume(var isAutoChangeVolume: Boolean = true, var volumeValue: Int = 100) {
        /**
         * Two volumes are equal only when both the auto-change flag and the level match. The
         * default is auto-change on at 100.
         */
        override fun equals(other: Any?): Boolean {
            if (other !is Volume) return false
            return isAutoChangeVolume == other.isAutoChangeVolume && volumeValue == other.volumeValue
        }
    }


}
