package app.playback

import android.os.SystemClock
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import kotlinx.coroutines.launch

/** Turns player callbacks into controller state. */
class PlayerErrorListener(val owner: PlayerController) : Player.Listener {
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        val sleepTimer = owner.sleepTimer
        // The sleep countdown only runs while audio plays.
        if (isPlaying) {
            if (sleepTimer.job == null && sleepTimer.remainingMs > 0L) {
                sleepTimer.startedAt = SystemClock.elapsedRealtime()
                sleepTimer.job = sleepTimer.scope.launch { sleepTimer.countDown() }
            }
        } else {
            sleepTimer.pause()
        }
        owner.publishState()
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        owner.publishState()
    }

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        owner.publishState()
    }

    override fun onPlayerError(error: PlaybackException) {
        // The player's own message wins; the code name stands in when it is null.
        owner.state.value = owner.state.value.copy(error = error.message ?: error.errorCodeName)
    }
}
