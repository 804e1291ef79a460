/*
 * Runs the standby service's heartbeat as one suspending job.
 */
package app.timer

import com.galdaro.timer.TimerGuardService

internal suspend fun TimerGuardHeartbeatCoroutine(service: TimerGuardService) {
    // Suspends until runHeartbeat returns or the coroutine is cancelled.
    service.runHeartbeat()
}
