/*
 * Writes timer diagnostics to logcat at info level under one tag, including the play and stop
 * changes the standby service reports.
 */
package app.timer

import android.util.Log
import app.playback.PlaybackState
import com.galdaro.timer.TimerGuardService

/** 定时链路的诊断日志。 */
object TimerLog {
    fun log(text: String) {
        Log.i("TimerLog", text)
    }
}

/** The standby service notes each start and stop of playback. */
internal fun logPlayingChange(service: TimerGuardService, snapshot: PlaybackState) {
    // Equal playing values are skipped, so repeated snapshots log nothing.
    if (snapshot.playing != service.lastPlaying) {
        service.lastPlaying = snapshot.playing
        TimerLog.log("待命服务：播放" + (if (snapshot.playing) "开始" else "停止"))
    }
}
