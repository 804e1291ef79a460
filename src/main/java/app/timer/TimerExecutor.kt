/*
 * Turns a timer id into playback. play loads the rule, skips a repeated start of a firing this
 * process already began, and starts the rule's tracks on the main thread with a fade set to the
 * rule's duration. For scheduled starts it then records the trigger time and either switches off a
 * one-time timer or arms its next alarm.
 */
package app.timer

import app.library.TimerRepeat
import app.library.TimerRules
import app.library2.TimerRepository
import app.playback.PlayerController
import app.playback.TrackLoader
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 定时到点后的播放：按规则取曲目、按规则的播放模式起播、到时长由睡眠定时停下，
 * 记下触发时间并排好下一次闹钟（单次的定时随即关闭）。
 */
@Singleton
class TimerExecutor @Inject constructor(
    private val timers: TimerRepository,
    private val scheduler: AlarmScheduler,
    private val loader: TrackLoader,
    private val engine: PlayerController,
) {
    /** When this process last started each timer's playback; the alarm, its fallback and the standby service may all reach one firing. */
    private val fired = ConcurrentHashMap<Long, Long>()

    /** Builds the timer's queue and plays it; false when the rule is gone or none of its tracks plays. */
    suspend fun play(timerId: Long, manual: Boolean): Boolean {
        // A deleted rule returns false before any mark is written.
        val rule = timers.getTimer(timerId) ?: return false
        val now = System.currentTimeMillis()
        // A start before the next time after the marked one belongs to the same firing, whose queue already plays.
        val marked = fired.put(timerId, now)
        // Example: a daily rule marked at 08:00:02 and reached again at 08:00:40, whose next time
        // from the mark is tomorrow's 08:00, returns true without loading tracks, and put has
        // already moved the mark to 08:00:40. Enabling the copy keeps this check independent of
        // the rule's own switch.
        if (!manual && marked != null && TimerRules.nextTriggerTime(rule.copy(enabled = true), marked) > now) return true
        val tracks = loader.loadTracks(rule)
        val started = withContext(Dispatchers.Main) {
            engine.setPlayMode(rule.playMode)
            engine.playQueue(0, tracks).also { if (it) engine.fadeOut(rule.durationMs) }
        }
        // A failed start drops the mark, so the next attempt is not taken for the same firing.
        if (!started) fired.remove(timerId)
        // A timer started by hand leaves its schedule as it is.
        if (!manual) {
            // This bookkeeping runs whether or not playback started.
            timers.timerDao.setLastTriggeredAt(System.currentTimeMillis(), timerId)
            if (rule.repeat == TimerRepeat.ONCE) {
                timers.timerDao.setEnabled(false, timerId)
                scheduler.cancelTimer(timerId)
            } else {
                scheduler.schedule(rule)
            }
        }
        return started
    }

    /** Plays the timer; a start of a firing that already plays leaves it as it is. */
    suspend fun fire(timerId: Long, manual: Boolean): Boolean = play(timerId, manual)

    fun removeFired(timerId: Long) {
        fired -= timerId
    }

    /** Clears the timer's started mark before it is tried again. */
    fun reset(timerId: Long) = removeFired(timerId)
}
