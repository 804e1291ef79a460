package app.timer

import javax.inject.Inject
import javax.inject.Singleton

// Stand-in until the timers issue writes app/timer/AlarmScheduler.kt: the one member start-up
// calls. Delete this file when that class comes into the build.
@Singleton
class AlarmScheduler @Inject constructor() {
    suspend fun rescheduleAll() {}
}
