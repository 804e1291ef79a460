/*
 * Runs the standby service's timer refresh as one suspending job.
 */
package app.timer

import com.galdaro.timer.TimerGuardService

internal suspend fun TimerGuardRefreshCoroutine(service: TimerGuardService) {
    // Suspends until refreshTimers returns or the coroutine is cancelled.
    service.refreshTimers()
}
