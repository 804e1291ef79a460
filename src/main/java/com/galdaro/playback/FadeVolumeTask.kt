/*
 * Counts down a fade timer on the SystemClock.elapsedRealtime clock, waking every 250 ms to scale
 * the FadeController's volume and publish a VolumeEvent. Volume stays at 1 until the remaining
 * time enters the fade window, then falls linearly toward 0. At expiry it sets volume to 0, calls
 * the expiry listener and clears timerJob, and only then restores volume 1 and a default event.
 */
package com.galdaro.playback

import android.os.SystemClock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

private const val TIME_UPDATE_INTERVAL = 250L

private class FadeVolumeTask(
    private val durationMs: Long,
    private val startTime: Long,
    private val fader: FadeController,
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        if (!scope.isActive) {
            return
        }
        delay(TIME_UPDATE_INTERVAL)
        while (true) {
            val elapsedTime = SystemClock.elapsedRealtime() - startTime
            val remainingTime = durationMs - elapsedTime
            if (remainingTime <= 0) {
                fader.state.value = VolumeEvent(durationMs, 0L, true, true)
                fader.volume.update(0f)
                fader.expiryListener?.onExpired()
                fader.timerJob = null
                fader.volume.update(1f)
                fader.state.value = VolumeEvent()
                return
            } else {
                val remainingTimeInFadeWindow = fader.fadeEnabled && remainingTime <= fader.fadeDurationMs
                val fadeProgress = if (remainingTimeInFadeWindow) {
                    (remainingTime.toDouble() / fader.fadeDurationMs).coerceIn(0.0, 1.0).toFloat()
                } else {
                    1f
                }
                fader.volume.update(fadeProgress)
                fader.state.value = VolumeEvent(durationMs, remainingTime, true, remainingTimeInFadeWindow)
                // A cancelled scope returns here without taking the expiry path.
                if (!scope.isActive) {
                    return
                }
                delay(TIME_UPDATE_INTERVAL)
            }
        }
    }
}
