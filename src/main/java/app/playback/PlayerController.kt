/*
 * Owns one lazily built ExoPlayer and exposes a PlaybackState snapshot through a StateFlow. Each
 * command (play queue, skip, pause, volume, mode) acts on the player and then calls publishState,
 * which reads index, position and duration back into the state. A main-thread loop also
 * republishes every 500 ms while playing. Output volume is the user volume times a fade-in factor
 * from a VolumeRamp and a fade-out factor from the SleepTimer, combined in applyVolume. Coroutines
 * started in init feed settings into the ramp and timer, mirror the sleep state, and refresh queue
 * durations on library revisions.
 */
package app.playback

import android.content.Context
import android.os.SystemClock

import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer

import app.audio.VolumeRamp
import app.di.CrashLogger
import app.library.PlayMode
import app.library.Track
import app.library2.LibraryRepository
import app.settings2.SettingsRepository

import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

@Singleton
class PlayerController @Inject constructor(
    @ApplicationContext private val context: Context,
    private val repo: LibraryRepository,
    private val settings: SettingsRepository,
    silence: SilentAudioKeeper,
) {
    // 播放器、定时器共用的 scope（主线程）
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    // 其他模块共用的“播放器实例”
    val player: ExoPlayer by lazy {
        // Built on first access to player; the player handles audio focus itself and keeps a local
        // wake lock while playing.
        ExoPlayer.Builder(context)
            .setAudioAttributes(
                AudioAttributes.Builder()
                    .setUsage(C.USAGE_MEDIA)
                    .setContentType(C.AUDIO_CONTENT_TYPE_MUSIC)
                    .build(),
                /* handleAudioFocus= */ true,
            )
            .setWakeMode(C.WAKE_MODE_LOCAL)
            .build()
            .apply {
                // Repeat-all matches what setPlayMode sets for SEQUENCE, the initial mode in
                // state.
                repeatMode = Player.REPEAT_MODE_ALL
                addListener(PlayerErrorListener(this@PlayerController))
            }
    }

    // 音量基准：用户音量 * 淡入 * 淡出
    private var volume = 1f
    /**
     * The user, fade-in and fade-out factors multiply, for example 0.8 * 0.5 * 1 = 0.4.
     */
    private var fadeInVolume = 1f
    private var fadeOutVolume = 1f

    // 淡入淡出功能
    val sleepTimer = SleepTimer(scope) { level ->
        fadeOutVolume = level
        applyVolume()
    }

    /**
     * playQueue starts this ramp with FADE_IN_MS; it reports its level into fadeInVolume.
     */
    private val fadeIn = VolumeRamp(scope) { level ->
        fadeInVolume = level
        applyVolume()
    }

    /**
     * Starts with an empty queue, index -1, not playing, zero position and duration, SEQUENCE mode
     * and volume 1.
     */
    val state = MutableStateFlow(
        PlaybackState(emptyList(), -1, false, 0L, 0L, PlayMode.SEQUENCE, SleepState(), 1.0f, null)
    )
    val stateFlow: StateFlow<PlaybackState> = state

    init {
        // When the sleep timer ends, playback pauses through the same path as a user pause.
        sleepTimer.onFinished = { pause() }

        scope.launch {
            settings.flow.collect {
                sleepTimer.fadeOutEnabled = it.fadeOutEnabled
                // The fade window is always one minute; only the switches come from settings.
                sleepTimer.fadeDurationMs = 60000L
                fadeIn.fadeInEnabled = it.fadeInEnabled
            }
        }

        scope.launch {
            // Copies each sleep-timer state into the playback state so observers see one flow.
            sleepTimer.stateFlowView.collect { sleep ->
                state.value = state.value.copy(sleep = sleep)
            }
        }

        // 监听库更新，队列里的 durationMs re-query
        scope.launch {
            repo.libraryRevision.collect {
                refreshDurations()
            }
        }

        // 播放时周期性把位置写回状态
        scope.launch {
            while (isActive) {
                // Only publishes while playing, so a paused position changes only through explicit
                // commands; runCatching logs a failing player read instead of ending the loop.
                delay(500)
                runCatching {
                    if (player.isPlaying) {
                        publishState()
                    }
                }.onFailure { CrashLogger.log(it) }
            }
        }
    }

    fun applyVolume() {
        runCatching {
            // Any exception from the player is swallowed without logging.
            player.volume =
                (volume * fadeInVolume * fadeOutVolume).coerceIn(0f, 1f)
        }
    }

    fun skipToNext() {
        // At the last item, playback wraps to the first item at position 0.
        if (player.hasNextMediaItem()) {
            player.seekToNextMediaItem()
        } else {
            player.seekTo(0, 0L)
        }
        // Playback always starts, even if it was paused before the skip.
        player.playWhenReady = true
        publishState()
    }

    fun pause() {
        player.playWhenReady = false
        player.pause()
        publishState()
    }

    fun togglePlayPause() {
        if (player.isPlaying) {
            pause()
        } else if (state.value.queue.isNotEmpty()) {
            player.playWhenReady = true
            if (player.playbackState == Player.STATE_IDLE) {
                player.prepare()
            }
            publishState()
        }
    }

    fun playQueue(startIndex: Int, list: List<Track>): Boolean {
        // The start index applies to the filtered list: for [A (not decodable), B, C] with
        // startIndex 1, playable is [B, C] and C plays.
        val playable = list.filter { it.format.decodable && it.uri.isNotEmpty() }
        if (playable.isEmpty()) {
            return false
        }

        // Out-of-range indexes clamp, e.g. 9 with three playable tracks becomes 2 and -1 becomes
        // 0.
        val startIdx = startIndex.coerceIn(0, playable.lastIndex)
        player.setMediaItems(
            playable.map { track ->
                MediaItem.Builder()
                    .setMediaId(track.id.toString())
                    .setUri(track.uri)
                    .setMediaMetadata(
                        MediaMetadata.Builder()
                            .setTitle(track.title)
                            .setArtist(track.artist)
                            .setAlbumTitle(track.album)
                            .setIsBrowsable(false)
                            .setIsPlayable(true)
                            .build()
                    )
                    .build()
            },
            startIdx,
            0L,
        )
        player.prepare()
        player.playWhenReady = true
        fadeIn.start(FADE_IN_MS)
        // State keeps the filtered list, so its indexes line up with the player's media items.
        state.value = state.value.copy(queue = playable, index = startIdx)
        publishState()
        return true
    }

    fun skipToPrevious() {
        // Past 3 s the current track restarts; otherwise it goes to the previous item, or restarts
        // the first one.
        if (player.currentPosition > 3000L) {
            player.seekTo(0L)
        } else if (player.hasPreviousMediaItem()) {
            player.seekToPreviousMediaItem()
        } else {
            player.seekTo(0L)
        }
        publishState()
    }

    fun publishState() {
        val currentQueue = state.value.queue

        // Each player read is guarded, falling back to -1 or 0 on failure; isPlaying below is not
        // guarded.
        val newIndex = runCatching {
            player.currentMediaItemIndex
        }.getOrDefault(-1)

        val currentPos = runCatching {
            player.currentPosition
        }.getOrDefault(0L)

        val currentDuration = runCatching {
            player.duration
        }.getOrDefault(0L)

        val playing = player.isPlaying

        // An index outside the queue, such as -1 with no current item, keeps the previous index.
        val index = if (newIndex >= 0 && newIndex < currentQueue.size) newIndex else state.value.index
        val positionMs = if (currentPos < 0) 0L else currentPos
        // A non-positive duration, such as C.TIME_UNSET before the media is prepared, falls back
        // to the track's stored durationMs.
        val durationMs = if (currentDuration <= 0L) {
            currentQueue.getOrNull(index)?.durationMs ?: 0L
        } else {
            currentDuration
        }

        state.value = state.value.copy(
            index = index,
            playing = playing,
            positionMs = positionMs,
            durationMs = durationMs
        )
    }

    fun setVolume(value: Float) {
        // State stores the clamped value, so 1.5 is published as 1.
        volume = value.coerceIn(0f, 1f)
        applyVolume()
        state.value = state.value.copy(volume = volume)
    }

    fun setPlayMode(mode: PlayMode) {
        // Only REPEAT_ONE repeats a single item; SHUFFLE and SEQUENCE both repeat the whole queue.
        player.shuffleModeEnabled = mode == PlayMode.SHUFFLE
        player.repeatMode =
            if (mode == PlayMode.REPEAT_ONE) Player.REPEAT_MODE_ONE else Player.REPEAT_MODE_ALL
        // 更新 state 里的 mode 字段
        state.value = state.value.copy(mode = mode)
    }

    /**
     * A non-positive duration cancels the sleep timer. Otherwise it cancels any running countdown,
     * resets total, remaining and start time, resets the fade-out level to 1 and launches
     * countDown in the timer's scope.
     */
    fun fadeOut(durationMs: Long) {
        val timer = sleepTimer
        if (durationMs <= 0L) {
            timer.cancel()
            return
        }
        timer.job?.cancel()
        timer.job = null
        if (durationMs <= 0L) {
            timer.cancel()
        } else {
            timer.totalMs = durationMs
            timer.remainingMs = durationMs
            // Uses the elapsed-realtime clock, the same clock fadeInRamp measures against.
            timer.startedAt = SystemClock.elapsedRealtime()
            timer.state.value = SleepState(durationMs, durationMs, true, false)
            timer.onVolume(1f)
            if (timer.job == null) {
                timer.job = timer.scope.launch { timer.countDown() }
            }
        }
        // A timer set while the player isn't playing is paused right away.
        if (!player.isPlaying) {
            timer.pause()
        }
    }

    /** library 更新后，把队列里的 durationMs 按 id 重新 query */
    private suspend fun refreshDurations() {
        val queue = state.value.queue
        // An empty queue skips the repository query.
        if (queue.isEmpty()) return
        val ids = queue.map { it.id }
        val fresh = repo.getTracksByIds(ids)
        // If the counts differ, the old queue is kept, so state indexes stay aligned with the
        // player's items.
        if (fresh.size == queue.size) {
            state.value = state.value.copy(queue = fresh)
        }
    }

    companion object {
        // fade-in length on start
        const val FADE_IN_MS = 5000L
    }
}
