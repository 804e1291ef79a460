/*
 * Starts timer-triggered playback with one retry after 1.5 s, refreshes the media session on
 * success, then retries once more if audio still hasn't started 3 s later.
 */
package app.playback

import com.galdaro.playback.PlaybackService
import kotlinx.coroutines.delay

suspend fun PlaybackService.scheduledPlayRetry(alarmTime: Long) {
    onTimerFired(alarmTime)
    var ok: Boolean = startTimedPlayback(alarmTime, "首次", false)
    if (!ok) {
        delay(1500L)
        ok = startTimedPlayback(alarmTime, "重试", false)
    }
    if (!ok) {
        // 两次都没能起播（原因见上面的日志）
        return
    }
    refreshMediaSession()

    delay(3000L)
    // Silence means not playing and under 2000 ms of progress, so a track paused after 2 s skips
    // the retry.
    if (!engine.state.value.playing && engine.state.value.positionMs < 2000L) {
        val silence = this.silence
        silence.yieldUntilMillis = System.currentTimeMillis() + 900000L
        silence.executor.execute(MessageTask(silence, "到点起播后没能出声，保活让位", 0))
        // 3 秒了还没出声 → 静音保活让位 15 分钟并重试

        delay(700L)
        if (startTimedPlayback(alarmTime, "让位后重试", true)) {
            delay(1500L)
        }
    }
    delay(27000L)
}
