package app.timer

import javax.inject.Inject
import javax.inject.Singleton

// Stand-in until the timers issue writes app/timer/TimerExecutor.kt: the members PlaybackService's
// timer path calls. Delete this file when that class comes into the build.
@Singleton
class TimerExecutor @Inject constructor() {
    suspend fun play(timerId: Long, manual: Boolean): Boolean = false

    fun reset(timerId: Long) {}
}
