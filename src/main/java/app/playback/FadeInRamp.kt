/*
 * Raises a VolumeRamp's level from 0.2 toward 1 in 250 ms steps, measured from startTime on the
 * elapsed-realtime clock, then clears the ramp's job and sets full volume.
 */
package app.playback

import android.os.SystemClock

import app.audio.VolumeRamp

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal suspend fun CoroutineScope.fadeInRamp(startTime: Long, duration: Long, ramp: VolumeRamp) {
    if (!isActive) return
    delay(250)
    while (true) {
        val elapsed = SystemClock.elapsedRealtime() - startTime
        if (elapsed >= duration) {
            ramp.job = null
            ramp.onVolume(1f)
            return
        }
        val progress = (elapsed.toDouble() / duration).coerceIn(0.0, 1.0).toFloat()
        // Example: 2500 ms into a 5000 ms fade gives progress 0.5, so a level of 0.6.
        ramp.onVolume(0.2f + 0.8f * progress)
        if (!isActive) return
        delay(250)
    }
}
