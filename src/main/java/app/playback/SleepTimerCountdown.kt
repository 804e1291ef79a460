/*
 * Drives a running sleep timer from a coroutine. Every 250 ms it works out the time left from the
 * owner's remainingMs and startedAt, lowers the volume through onVolume inside the fade window
 * when fading is enabled, and publishes a SleepState to owner.state. When the time runs out it
 * clears owner.job, fires onFinished, restores full volume, zeroes the owner's totals and leaves
 * the loop. The loop also stops once scope is no longer active.
 */
package app.playback

import android.os.SystemClock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class SleepTimerCountdown {
    suspend fun ticker(owner: SleepTimer, scope: CoroutineScope) {
        while (scope.isActive) {
            // Time left is recomputed from startedAt on every tick, so late ticks don't add up to
            // drift. Zero is noticed up to one 250 ms tick late.
            delay(250)
            // elapsedRealtime ignores wall-clock changes; e.g. 60000 ms left with 15000 ms since
            // start gives 45000.
            val remain = (owner.remainingMs - (SystemClock.elapsedRealtime() - owner.startedAt)).coerceAtLeast(0L)

            if (remain <= 0L) {
                owner.job = null
                owner.state.value = SleepState(
                    totalMs = owner.totalMs,
                    remainingMs = 0L,
                    active = true,
                    fading = true
                )

                // Volume goes to 0 before the callback runs and back to full after it, then state
                // resets.
                owner.onVolume(0.0f)
                owner.onFinished?.invoke()
                owner.onVolume(1.0f)
                owner.totalMs = 0L
                owner.remainingMs=0L
                owner.state.value = SleepState()
                break
            }

            val fade = owner.fadeOutEnabled && remain <= owner.fadeDurationMs

            // Volume only ramps down inside the fade window
            val volume = if (fade) (remain.toDouble() / owner.fadeDurationMs).coerceIn(0.0, 1.0).toFloat() else 1.0f
            // Example: with a 10000 ms fade and 2500 ms left the volume is 0.25. Outside the
            // window, or with fading off, it stays at 1.0.
            owner.onVolume(volume)

            owner.state.value = SleepState(
                totalMs = owner.totalMs,
                remainingMs = remain,
                active = true,
                fading = fade
            )
        }
    }
}
