/*
 * Runs when a guarded timer's planned time arrives. It logs the lateness and asks the playback
 * foreground service to play the timer, then waits 8 seconds and checks the guard service's
 * engine. If nothing is playing, the guard service yields the audio path through its silence
 * helper, pauses briefly, and plays the timer itself.
 */
package app.timer

import android.content.Intent
import app.di.CrashLogger
import app.music.ui.powerDiagnostics
import com.galdaro.playback.PlaybackService
import com.galdaro.timer.TimerGuardService
import java.util.Date
import kotlinx.coroutines.delay

internal suspend fun TimerFireCoroutine(
    atMillis: Long,
    timerId: Long,
    service: TimerGuardService
) {
    // atMillis is the planned epoch time, so a firing 7000 ms after it logs as 7 seconds late.
    val lateness = System.currentTimeMillis() - atMillis
    val planTime = TimerGuardService.timeFormat.get().format(Date(atMillis))
    // 迟到超过 5 秒才标注为异常
    TimerLog.log("定时到点（待命服务进程内倒计时）：id=$timerId（计划 $planTime · 迟到 ${lateness / 1000} 秒${if (lateness > 5000) "·这段时间进程未被调度（被系统冻住过）" else ""}），请求前台服务播放 · ${powerDiagnostics(service)}")
    // 唤起前台服务播放
    val started = runCatching {
        service.startForegroundService(
            Intent(service, PlaybackService::class.java).putExtra("com.galdaro.extra.TIMER_ID", timerId)
        )
    }
    started.onFailure { e ->
        TimerLog.log("定时 $timerId：前台服务拉不起来（${e.javaClass.simpleName}）：${e.message}")
        CrashLogger.logCaught(e)
    }

    // 等前台服务起播
    delay(8000L)
    // Playing after the 8000 ms wait means the foreground service succeeded, so the fallback is
    // skipped.
    if (service.engine.stateFlow.value.playing) {
        return
    }

    // 前台服务没能起播——退而由待命服务自己来播
    TimerLog.log("定时 $timerId：前台服务没能起播，改由待命服务直接播放")
    // 起播前先让出音频通路
    val silence = service.silence
    // 900000 ms puts the yield deadline 15 minutes from now.
    silence.yieldUntilMillis = System.currentTimeMillis() + 900000L
    silence.executor.execute { silence.keepAlive("待命服务退路起播前让出音频通路") }
    delay(700L)

    val direct = runCatching {
        val executor = service.playback
        executor.removeFired(timerId)
        executor.fire(timerId, false)
    }
    direct.onFailure { e -> CrashLogger.logCaught(e) }
    // Only a true result counts as success; false, null or an exception leads to the failure log.
    if (direct.getOrNull() == true) {
        delay(1500L)
    } else {
        TimerLog.log("定时 $timerId：待命服务直接播放也没出声（原因见上一条日志）")
    }
}
