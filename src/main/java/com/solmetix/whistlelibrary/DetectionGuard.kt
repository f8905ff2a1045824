package com.solmetix.whistlelibrary

/**
 * Drops whistles heard while another app plays audio; the service's own ringing alarm never
 * blocks, so the next whistle can always stop it.
 */
object DetectionGuard {
    /**
     * The alarm is checked first, so no music lookup runs while the alarm rings.
     */
    fun isBlocked(service: WhistleService): Boolean =
        !service.isAlarmPlaying() && MusicChecker.isMusicPlaying(service)
}
