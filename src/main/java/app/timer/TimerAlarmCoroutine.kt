/*
 * Handles an alarm broadcast for one timer by starting the playback foreground service with the
 * timer id in an extra. If that start throws, the error is logged, and the timer manager plays the
 * timer directly as a fallback. Afterwards, the pending result is finished and the optional wake
 * lock is released, whether or not anything failed.
 */
package app.timer

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.PowerManager
import app.di.CrashLogger
import com.galdaro.playback.PlaybackService
import com.galdaro.timer.TimerAlarmReceiver

internal suspend fun TimerAlarmCoroutine(
    timerId: Long,
    pendingResult: BroadcastReceiver.PendingResult,
    context: Context,
    timerReceiver: TimerAlarmReceiver,
    wakeLock: PowerManager.WakeLock?
) {
    try {
        val started = runCatching {
            context.startForegroundService(
                Intent(context, PlaybackService::class.java).putExtra("com.galdaro.extra.TIMER_ID", timerId)
            )
        }
        started.onSuccess {
            TimerLog.log("定时 $timerId：前台服务已拉起")
        }.onFailure { e ->
            TimerLog.log("定时 $timerId：后台起前台服务被系统拒绝（${e.javaClass.simpleName}）：${e.message}")
            CrashLogger.logCaught(e)
            // 留一条直接播放的退路
            val direct = runCatching { timerReceiver.timerManager.fire(timerId, false) }
            val err = direct.exceptionOrNull()
            // Logs either the exception's class and message or the value fire returned.
            TimerLog.log("定时 $timerId：退化为直接播放，结果=${if (err != null) "${err.javaClass.simpleName}: ${err.message}" else direct.getOrNull()}")
        }
    } catch (t: Throwable) {
        CrashLogger.logCaught(t)
    } finally {
        pendingResult.finish()
        // A null wake lock is skipped. The isHeld check and runCatching keep a release on an
        // unheld lock from throwing out of finally.
        wakeLock?.let {
            runCatching {
                if (it.isHeld) {
                    it.release()
                }
            }
        }
    }
}
