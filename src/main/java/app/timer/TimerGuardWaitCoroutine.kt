package app.timer

import com.galdaro.timer.TimerGuardService
import kotlinx.coroutines.delay

internal suspend fun TimerGuardWaitCoroutine(
    atMillis: Long,
    timerId: Long,
    service: TimerGuardService
) {
    // 按当前时间分段等到计划时刻，每段最多 30 秒
    while (true) {
        // atMillis is an absolute epoch time. Rereading the clock each pass corrects for time
        // the process was frozen.
        val remaining = atMillis - System.currentTimeMillis()
        if (remaining <= 0) {
            break
        }
        delay(minOf(remaining, 30000L))
    }
    service.fireAndRefresh(timerId, atMillis)
}
