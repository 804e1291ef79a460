package app.playback

import android.os.SystemClock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class ProgressTicker {
    suspend fun ticker(owner: SleepTimer, scope: CoroutineScope) {
        while (scope.isActive) {
            delay(250)
            // elapsedRealtime ignores wall-clock changes; e.g. 60000 ms left with 15000 ms since
            // start gives 45000.
            val remain = (owner.remainingMillis - (SystemClock.elapsedRealtime() - owner.startElapsedRealtime)).coerceAtLeast(0L)

            if (remain <= 0L) {
                owner.timerJob = null
                owner.stateFlow.value = SleepState(
                    totalMillis = owner.pausedElapsedMillis,
                    remainingMillis = 0L,
                    active = true,
                    fading = true
                )

                // Volume goes to 0 before the callback runs and back to full after it, then state
                // resets.
                owner.listener.update(0.0f)
                owner.callback?.invoke()
                owner.listener.update(1.0f)
                owner.pausedElapsedMillis = 0L
                owner.remainingMillis=0L
                owner.stateFlow.value = SleepState()
                break
            }

            val fade = owner.active && remain <= owner.timeoutMillis

            // Volume only ramps down inside the fade window
            val volume = if (fade) (remain.toDouble() / owner.timeoutMillis).coerceIn(0.0, 1.0).toFloat() else 1.0f
            owner.listener.update(volume)

            owner.stateFlow.value = SleepState(
                totalMillis = owner.pausedElapsedMillis,
                remainingMillis = remain,
                active = true,
                fading = fade
            )
        }
    }
}
