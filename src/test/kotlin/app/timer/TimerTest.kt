/*
 * Exercises timer scheduling and firing end to end: saving and rescheduling through the app's
 * alarmScheduler, the boot receiver, TimerAlarmReceiver starting PlaybackService, playback of a
 * timer's source for its duration, duplicate starts, a once timer with nothing to play, and the
 * standby TimerGuardService keeping a silent track. Each test seeds the database through
 * TimerRepository and the DAOs, then reads alarms back from the shadow AlarmManager. Robolectric
 * does not run service starts on its own, so tests pull the recorded intents and deliver them by
 * hand. The main looper only moves when idled, so waits advance it in small virtual steps.
 */
package app.timer

import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.test.core.app.ApplicationProvider
import app.data.dao.GroupEntity
import app.data.dao.GroupTrackEntity
import app.data.dao.TrackEntity
import app.di.DataModule
import app.library.PlayMode
import app.library.SourceType
import app.library.TimerRepeat
import app.library.TimerRule
import app.library.TimerRules
import app.library2.TimerRepository
import app.playback.silentWav
import app.settings2.dataStore
import app.settings2.setSilentKeepAlive
import com.galdaro.EasyMusicApp
import com.galdaro.playback.PlaybackService
import com.galdaro.timer.TimerAlarmReceiver
import com.galdaro.timer.TimerGuardService
import java.io.File
import java.time.Duration
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager

@RunWith(RobolectricTestRunner::class)
class TimerTest {
    private val app = ApplicationProvider.getApplicationContext<EasyMusicApp>()
    private val db = DataModule.provideDatabase(app)
    private val repo = TimerRepository(db)
    private val alarms = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)

    @Before
    fun exact() = ShadowAlarmManager.setCanScheduleExactAlarms(true)

    private fun rule(enabled: Boolean, minutes: Int, repeat: TimerRepeat = TimerRepeat.DAILY, groupId: Long? = null) =
        TimerRule(0L, "t$minutes", enabled, minutes, repeat, 60_000L, SourceType.ALL, groupId, emptyList(), PlayMode.SEQUENCE, 0L)

    /** Trigger time of each exact alarm set for TimerAlarmReceiver, by timer id. */
    private fun alarmTimes(): Map<Long, Long> = alarms.scheduledAlarms.associate { alarm ->
        val intent = shadowOf(alarm.operation).savedIntent
        assertEquals(TimerAlarmReceiver::class.java.name, intent.component?.className)
        assertEquals("com.galdaro.action.FIRE_TIMER", intent.action)
        assertEquals(0L, alarm.windowLengthMs) // exact
        intent.getLongExtra("timer_id", -1L) to alarm.triggerAtMs
    }

    /** Waits in small steps of virtual time: the player's thread only moves on when the clock does. */
    private fun waitFor(check: () -> Boolean) {
        // 3000 steps of 10 ms, 30 s of virtual time; the clock moves before each check, and a
        // timeout throws.
        repeat(3000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            if (check()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    @Test
    fun savingAnEnabledTimerSetsItsAlarmAndADisabledOneNone() = runBlocking<Unit> {
        // As the editor saves: a new rule with id 0, then the alarm with the id saveTimer returns.
        val on = rule(true, 7 * 60 + 30).let { it.copy(id = repo.saveTimer(it)) }
        app.alarmScheduler.schedule(on)
        val off = rule(false, 8 * 60).let { it.copy(id = repo.saveTimer(it)) }
        app.alarmScheduler.schedule(off)
        // Only the enabled timer has an alarm, at the time nextTriggerTime gives now; the disabled
        // one sets none.
        assertEquals(mapOf(on.id to TimerRules.nextTriggerTime(on, System.currentTimeMillis())), alarmTimes())
        // The stored row equals the rule with its id, so saving changes no other field.
        assertEquals(on, repo.getTimer(on.id))
    }

    @Test
    fun bootSetsTheAlarmsOfAllEnabledTimers() = runBlocking<Unit> {
        val a = rule(true, 6 * 60, TimerRepeat.WEEKDAYS).let { it.copy(id = repo.saveTimer(it)) }
        val b = rule(true, 22 * 60 + 15, TimerRepeat.ONCE).let { it.copy(id = repo.saveTimer(it)) }
        rule(false, 12 * 60).let { repo.saveTimer(it) }
        // setPackage makes the broadcast explicit to this app; the receiver must set alarms for
        // both enabled timers and skip the disabled one.
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.packageName))
        waitFor { alarms.scheduledAlarms.size == 2 }
        val now = System.currentTimeMillis()
        assertEquals(mapOf(a.id to TimerRules.nextTriggerTime(a, now), b.id to TimerRules.nextTriggerTime(b, now)), alarmTimes())
    }

    /** A silent mono 16-bit 8 kHz WAV of 5 s, stored as a track. */
    private suspend fun wavTrack(name: String): Long {
        val file = silentWav(File(app.cacheDir, "$name.wav"), 5)
        return db.getTrackDao().insert(TrackEntity(0L, file.path, file.path, name, "", "", 5000L, "WAV", 8000, 16, 128,
            file.length(), 0L, 0L, null, 100, null, null, null, null, false))
    }

    @Test
    fun alarmPlaysTheGroupInItsModeForItsDurationThenSetsTheNextAlarm() = runBlocking<Unit> {
        // Destructuring keeps the ids of a and c; b is stored only to be left out.
        val (a, _, c) = listOf("a", "b", "c").map { wavTrack(it) }
        val groups = db.getGroupDao()
        val g = groups.insert(GroupEntity(1, 0L, 1L, "g"))
        // The group holds c then a (by addedAt); b stays out of it.
        groups.addTracks(listOf(GroupTrackEntity(g, c, 1L), GroupTrackEntity(g, a, 2L)))
        // A 70 s duration with repeat-one keeps a 5 s track playing until the timer stops it.
        val timer = rule(true, 6 * 60, groupId = g).copy(source = SourceType.GROUP, playMode = PlayMode.REPEAT_ONE, durationMs = 70_000L)
            .let { it.copy(id = repo.saveTimer(it)) }
        app.sendBroadcast(Intent(app, TimerAlarmReceiver::class.java).setAction("com.galdaro.action.FIRE_TIMER").putExtra("timer_id", timer.id))
        // The receiver starts the playback service with the timer's id.
        var start: Intent? = null
        waitFor {
            // Drains recorded service starts until one targets PlaybackService; the others are
            // dropped.
            start = generateSequence { shadowOf(app).nextStartedService }.firstOrNull { it.component?.className == PlaybackService::class.java.name }
            start != null
        }
        assertEquals(timer.id, start!!.getLongExtra("com.galdaro.extra.TIMER_ID", -1L))
        // The service is built with the receiver's own intent, so it sees the timer id as sent.
        val service = Robolectric.buildService(PlaybackService::class.java, start).create().startCommand(0, 1)
        val engine = service.get().engine
        waitFor { engine.stateFlow.value.playing }
        // The queue is the group's tracks in group order, c then a, without b.
        assertEquals(listOf(c, a), engine.stateFlow.value.queue.map { it.id })
        assertEquals(PlayMode.REPEAT_ONE, engine.stateFlow.value.mode)
        // Virtual time: still playing just before the duration, paused after it.
        idle(65_000L)
        assertTrue(engine.stateFlow.value.playing)
        // 75 s is past the 70 s duration.
        idle(10_000L)
        assertFalse(engine.stateFlow.value.playing)
        // After the run the next alarm is set again and the last trigger time recorded.
        assertEquals(mapOf(timer.id to TimerRules.nextTriggerTime(timer, System.currentTimeMillis())), alarmTimes())
        assertTrue(repo.getTimer(timer.id)!!.lastTriggeredAt > 0L)
        service.destroy()
    }

    @Test
    fun theAlarmAndTheStandbyCountdownStartAFiringOnceAndARetryThatClearsTheMarkPlaysAgain() = runBlocking<Unit> {
        wavTrack("a")
        // The current hour and minute, so the timer is due now.
        val timer = rule(true, Calendar.getInstance().run { get(Calendar.HOUR_OF_DAY) * 60 + get(Calendar.MINUTE) })
            .copy(playMode = PlayMode.REPEAT_ONE).let { it.copy(id = repo.saveTimer(it)) }
        val guard = Robolectric.buildService(TimerGuardService::class.java).create()
        val service = Robolectric.buildService(PlaybackService::class.java).create()
        // Counts playlist changes, one for each queue built.
        var queues = 0
        service.get().engine.player.addListener(object : Player.Listener {
            override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
                if (reason == Player.MEDIA_ITEM_TRANSITION_REASON_PLAYLIST_CHANGED) queues++
            }
        })
        // At the timer's time the standby countdown ends and the alarm fires: both start the service with its id.
        guard.get().fireAndRefresh(timer.id, System.currentTimeMillis())
        app.sendBroadcast(Intent(app, TimerAlarmReceiver::class.java).setAction("com.galdaro.action.FIRE_TIMER").putExtra("timer_id", timer.id))
        var starts = 0
        // Both start intents carry the id; each is delivered with a rising start id until two have
        // arrived and playback runs.
        waitFor {
            generateSequence { shadowOf(app).nextStartedService }.filter { it.hasExtra("com.galdaro.extra.TIMER_ID") }
                .forEach { service.withIntent(it).startCommand(0, ++starts) }
            starts == 2 && service.get().engine.stateFlow.value.playing
        }
        idle(10_000L)
        // One queue despite two starts: the first start's mark keeps the second from building
        // another.
        assertEquals(1, queues)
        // A retry clears the mark first, and builds the queue again.
        val retried = async(Dispatchers.IO) { service.get().startTimerPlayback(timer.id, "retry", true) }
        waitFor { retried.isCompleted }
        assertTrue(retried.await())
        assertEquals(2, queues)
        guard.destroy()
        service.destroy()
    }

    @Test
    fun aOnceTimerWithNothingToPlayIsSwitchedOff() = runBlocking<Unit> {
        val groups = db.getGroupDao()
        val empty = groups.insert(GroupEntity(1, 0L, 1L, "empty"))
        // A once timer over an empty group, so firing finds nothing to play.
        val once = rule(true, 9 * 60, TimerRepeat.ONCE, empty).copy(source = SourceType.GROUP).let { it.copy(id = repo.saveTimer(it)) }
        app.alarmScheduler.schedule(once)
        val service = Robolectric.buildService(PlaybackService::class.java).create()
        // The executor plays on the main thread, so it is called from another one.
        val fired = async(Dispatchers.IO) { service.get().timerPlayback.fire(once.id, false) }
        waitFor { fired.isCompleted }
        // fire reports false when nothing plays.
        assertFalse(fired.await())
        service.destroy()
        // Switched off: no alarm left and the stored row disabled.
        assertEquals(emptyMap<Long, Long>(), alarmTimes())
        assertFalse(repo.getTimer(once.id)!!.enabled)
    }

    @Test
    fun standbyKeepsTheSilentTrackOnWhileATimerIsOnAndTheSettingAllows() = runBlocking<Unit> {
        val guard = Robolectric.buildService(TimerGuardService::class.java).create().startCommand(0, 1)
        val silence = guard.get().silence
        waitFor { shadowOf(guard.get()).isStoppedBySelf } // no timer on: the service stops itself
        assertFalse(silence.enabled)
        repo.saveTimer(rule(true, 5 * 60))
        // Each startCommand makes the service check again; start ids rise with each call.
        guard.startCommand(0, 2)
        waitFor { silence.enabled }
        // With the setting off, the next check stops the silent track.
        app.dataStore.setSilentKeepAlive(false)
        guard.startCommand(0, 3)
        waitFor { !silence.enabled }
        guard.destroy()
    }

    /**
     * Steps of 100 ms with a 1 ms real sleep; idle(65_000) is 650 steps.
     */
    private fun idle(ms: Long) = repeat((ms / 100).toInt()) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(1)
    }
}
