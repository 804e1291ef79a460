/*
 * Keeps the player widget in step with the playback engine by collecting its state flow for as
 * long as the calling coroutine runs.
 */
package app.playback

import com.galdaro.playback.PlaybackService

import kotlinx.coroutines.flow.distinctUntilChangedBy

internal suspend fun updateWidgetOnChange(service: PlaybackService) {
    // Refresh the widget only when the track index or playing flag changes, not on position
    // updates.
    service.engine.stateFlow
        .distinctUntilChangedBy { it.index to it.playing }
        .collect { MediaUtils.updatePlayerWidget(service, it) }
}
