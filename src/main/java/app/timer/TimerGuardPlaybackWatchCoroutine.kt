/*
 * Logs each play or stop change of the standby service's player for as long as the collecting job
 * lives.
 */
package app.timer

import com.galdaro.timer.TimerGuardService

internal suspend fun TimerGuardPlaybackWatchCoroutine(service: TimerGuardService) {
    // Collecting a StateFlow never ends on its own; cancellation stops this collector.
    service.engine.stateFlow.collect { snapshot -> logPlayingChange(service, snapshot) }
}
