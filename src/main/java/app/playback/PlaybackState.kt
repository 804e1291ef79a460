package app.playback

import app.library.PlayMode
import app.library.Track

data class PlaybackState(
    @JvmField val queue: List<Track>,
    @JvmField val index: Int,
    @JvmField val playing: Boolean,
    @JvmField val positionMs: Long,
    @JvmField val durationMs: Long,
    @JvmField val mode: PlayMode,
    @JvmField val sleep: SleepState,
    @JvmField val volume: Float,
    @JvmField val error: String?,
) {
    /** Nothing can play when the queue is empty or the index is negative. */
    val isPlayable: Boolean get() = queue.isNotEmpty() && index >= 0
}
