/*
 * Keeps one wake-up alarm for each enabled timer, identified by a broadcast PendingIntent built
 * from the timer id. After every set or cancel it restarts TimerGuardService so the service reads
 * the timers again. rescheduleAll runs schedule over the stored rules, and the status getters feed
 * StatusViewModel's permission snapshot.
 */
package app.timer

import android.app.ActivityManager
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.PowerManager
import androidx.core.app.NotificationManagerCompat
import app.library.TimerRule
import app.library.TimerRules
import app.library2.TimerRepository
import com.galdaro.timer.TimerAlarmReceiver
import com.galdaro.timer.TimerGuardService
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

/**
 * 每条启用的定时一个精确闹钟，到点发给 [TimerAlarmReceiver]；另有设置清单要读的几项系统状态。
 */
@Singleton
class AlarmScheduler @Inject constructor(
    @ApplicationContext private val context: Context,
    private val timers: TimerRepository,
) {
    private val alarms = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

    /**
     * Built the same way for set and cancel: the same component, action and request code give a
     * matching PendingIntent, so cancel finds the alarm set earlier and FLAG_UPDATE_CURRENT
     * refreshes the timer_id extra.
     */
    private fun alarmIntent(timerId: Long): PendingIntent = PendingIntent.getBroadcast(
        context,
        timerId.toInt(),
        Intent(context, TimerAlarmReceiver::class.java)
            .setAction("com.galdaro.action.FIRE_TIMER")
            .putExtra("timer_id", timerId),
        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
    )

    /** Sets the rule's alarm at its next trigger time; a disabled rule only loses its alarm. */
    fun schedule(rule: TimerRule) {
        val at = TimerRules.nextTriggerTime(rule, System.currentTimeMillis())
        // A non-positive time means there is no next trigger; cancelTimer then restarts the
        // standby service as well.
        if (at <= 0L) {
            cancelTimer(rule.id)
            return
        }
        // Without the exact-alarm permission the system refuses exact alarms, so the alarm is inexact.
        if (canScheduleExactAlarms()) {
            // RTC_WAKEUP uses wall-clock time and wakes the device; the AllowWhileIdle variants
            // may also fire during Doze.
            alarms.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, at, alarmIntent(rule.id))
        } else {
            alarms.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, at, alarmIntent(rule.id))
        }
        refreshStandby()
    }

    fun cancelTimer(timerId: Long) {
        alarms.cancel(alarmIntent(timerId))
        refreshStandby()
    }

    suspend fun rescheduleAll() {
        // Only enabled rules reach schedule, and each of them restarts the standby service again.
        for (rule in timers.loadTimers()) {
            if (rule.enabled) schedule(rule)
        }
    }

    /** The standby service reads the timers again (and stops itself when none is on). */
    fun refreshStandby() {
        // A refused service start, such as one made from the background, is dropped silently.
        runCatching { context.startService(Intent(context, TimerGuardService::class.java)) }
    }

    /**
     * Before API 31 exact alarms need no grant, so this returns true.
     */
    fun canScheduleExactAlarms(): Boolean =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.S || alarms.canScheduleExactAlarms()

    fun isIgnoringBatteryOptimizations(): Boolean =
        (context.getSystemService(Context.POWER_SERVICE) as PowerManager).isIgnoringBatteryOptimizations(context.packageName)

    fun areNotificationsEnabled(): Boolean =
        NotificationManagerCompat.from(context).areNotificationsEnabled()

    fun isBackgroundRestricted(): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).isBackgroundRestricted
}
