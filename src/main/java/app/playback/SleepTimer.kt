package app.playback

import android.os.SystemClock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** Stop-after countdown; the volume sink receives the fade level. */
class SleepTimer(val scope: CoroutineScope, val onVolume: (Float) -> Unit) {
    // fade window, set to 60000 ms from the settings
    var fadeDurationMs = 60000L
    var fadeOutEnabled = true
    var startedAt = 0L
    val state = MutableStateFlow(SleepState())
    val stateFlowView: StateFlow<SleepState> = state
    var job: Job? = null
    var remainingMs = 0L
    var totalMs = 0L
    var onFinished: (() -> Unit)? = null

    fun cancel() {
        job?.cancel()
        job = null
        totalMs = 0L
        remainingMs = 0L
        onVolume(1f)
        state.value = SleepState()
    }

    fun pause() {
        // Without a running job there is nothing to subtract.
        if (job == null) return
        remainingMs = (remainingMs - (SystemClock.elapsedRealtime() - startedAt)).coerceAtLeast(0L)
        job?.cancel()
        job = null
        // Only an active state is republished, with the new remaining time.
        val current = state.value
        if (current.active) {
            state.value = SleepState(current.totalMs, remainingMs, current.active, current.fading)
        }
    }

    suspend fun countDown() = coroutineScope { SleepTimerCountdown().ticker(this@SleepTimer, this) }
}
