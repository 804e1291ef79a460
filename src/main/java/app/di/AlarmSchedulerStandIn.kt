package app.timer

import javax.inject.Inject
import javax.inject.Singleton

// Stand-in until the timers issue writes app/timer/AlarmScheduler.kt: the members start-up and
// PlaybackService call. Delete this file when that class comes into the build.
@Singleton
class AlarmScheduler @Inject constructor() {
    suspend fun rescheduleAll() {}

    fun isIgnoringBatteryOptimizations(): Boolean = true

    fun canScheduleExactAlarms(): Boolean = true
}
