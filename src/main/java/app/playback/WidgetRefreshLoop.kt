/*
 * Redraws the player widget from the engine's latest state on a fixed 5 s cycle, alongside the
 * change-driven update that skips position-only changes. It loops until the calling coroutine is
 * cancelled at the delay, and the first refresh comes 5 s after the start.
 */
package app.playback

import android.os.PowerManager

import com.galdaro.playback.PlaybackService

import kotlinx.coroutines.delay

internal suspend fun refreshWidgetWhilePlaying(service: PlaybackService) {
    while (true) {
        delay(5000)
        val state = service.engine.stateFlow.value
        // Every 5 s, refresh the widget while playing with the screen interactive.
        if (!state.playing) continue
        val interactive =
            runCatching {
                val pm = service.getSystemService(PowerManager::class.java)
                // If PowerManager is missing or throws, treat the screen as on.
                pm?.isInteractive ?: true
            }.getOrDefault(true)
        if (!interactive) continue
        MediaUtils.updatePlayerWidget(service, state)
    }
}
