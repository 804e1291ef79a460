package app.timer

import com.galdaro.timer.TimerGuardService

internal suspend fun TimerGuardCheckCoroutine(service: TimerGuardService) {
    // Suspends until refreshTimers returns or the coroutine is cancelled.
    service.refreshTimers()
}
