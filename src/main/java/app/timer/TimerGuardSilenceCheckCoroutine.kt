/*
 * Runs the standby service's silence check as one suspending job.
 */
package app.timer

import com.galdaro.timer.TimerGuardService

internal suspend fun TimerGuardSilenceCheckCoroutine(service: TimerGuardService) {
    // Suspends until runSilenceCheck returns or the coroutine is cancelled.
    service.runSilenceCheck()
}
