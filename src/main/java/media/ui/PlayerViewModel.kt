package media.ui

import androidx.lifecycle.ViewModel
import app.library.PlayMode
import app.playback.PlaybackState
import app.playback.PlayerController
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow
import model.SleepTimerOption

/** The player sheet's and mini player's view model over [PlayerController]. */
@HiltViewModel
class PlayerViewModel @Inject constructor(val engine: PlayerController) : ViewModel() {
    val playbackState: StateFlow<PlaybackState> = engine.stateFlow

    // End of a seek drag: never before the start.
    fun seekTo(positionMs: Long) {
        engine.player.seekTo(positionMs.coerceAtLeast(0L))
        engine.publishState()
    }

    fun previous() = engine.skipToPrevious()

    fun togglePlayPause() = engine.togglePlayPause()

    fun next() = engine.skipToNext()

    fun setPlaybackMode(mode: PlayMode) = engine.setPlayMode(mode)

    fun setSleepTimer(option: SleepTimerOption) = engine.fadeOut(option.minutes * 60000L)

    fun setVolume(value: Float) = engine.setVolume(value)
}
