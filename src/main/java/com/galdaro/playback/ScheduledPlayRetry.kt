/*
 * Drives playback for one fired timer: up to two start attempts 1.5 s apart, a media session
 * refresh, then a 3 s check that sound actually began. If it did not, silence keep-alive yields
 * and playback is retried once with the final flag set to true. run returns only after a trailing
 * 27 s wait.
 */
package com.galdaro.playback

import app.playback.MessageTask
import kotlinx.coroutines.delay

internal class ScheduledPlayRetry(
    private val service: PlaybackService,
    private val timerId: Long,
) {
    suspend fun run() {
        service.logTimerFired(timerId)
        var ok = service.startTimerPlayback(timerId, "首次", false)
        if (!ok) {
            delay(1500)
            ok = service.startTimerPlayback(timerId, "重试", false)
        }
        if (!ok) {
            service.writeDiagnostic("定时 $timerId：两次都没能起播（原因见上面的日志）")
            return
        }

        service.refreshMediaSession()

        // 起播成功后等 3s 看真的"出声"没
        delay(3000)
        // Counts as sound if the engine is playing now or is already 2000 ms in.
        val playedAny = service.engine.state.value.playing || service.engine.state.value.positionMs >= 2000L
        if (!playedAny) {
            // 起了三秒一点声没出 → 静音保活让位 15 分钟，重试一次
            val yieldMs = 900000L
            service.silence.apply {
                yieldUntilMillis = System.currentTimeMillis() + yieldMs
                executor.execute(MessageTask(this, "到点起播后没能出声，保活让位", 0))
            }
            service.writeDiagnostic("定时 $timerId：3 秒了还没出声 → 静音保活让位 ${yieldMs / 60000} 分钟并重试")
            delay(700)
            val retried = service.startTimerPlayback(timerId, "让位后重试", true)
            if (retried) {
                delay(1500)
            }
        }

        delay(27000)
    }
}
