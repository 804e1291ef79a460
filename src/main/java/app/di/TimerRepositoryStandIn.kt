package app.library2

import app.library.TimerRule
import javax.inject.Inject
import javax.inject.Singleton

// Stand-in until the timers issue writes TimerRepository: the one member PlaybackService reads.
// Delete this file when that class comes into the build.
@Singleton
class TimerRepository @Inject constructor() {
    suspend fun getTimer(id: Long): TimerRule? = null
}
