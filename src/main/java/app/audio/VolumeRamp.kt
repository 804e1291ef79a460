/*
 * Starts a fade-in ramp on the given scope, or sets full volume at once when fading is off; each
 * start cancels the ramp that was still running.
 */
package app.audio

import android.os.SystemClock
import app.playback.fadeInRamp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Fade-in: the volume sink goes from 0.2 to 1 over the given time. */
class VolumeRamp(val scope: CoroutineScope, val onVolume: (Float) -> Unit) {
    var fadeInEnabled = true
    var job: Job? = null

    fun start(durationMs: Long) {
        job?.cancel()
        job = null
        if (!fadeInEnabled) {
            onVolume(1f)
            return
        }
        onVolume(0.2f)
        // Captured before the launch, so the ramp's timing counts from this call.
        val startTime = SystemClock.elapsedRealtime()
        job = scope.launch { fadeInRamp(startTime, durationMs, this@VolumeRamp) }
    }
}
