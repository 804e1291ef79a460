package app.library

import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Test

class TimerRulesTest {
    private fun at(day: Int, hour: Int): Long =
        Calendar.getInstance().apply { clear(); set(2025, Calendar.JANUARY, day, hour, 0) }.timeInMillis

    private fun rule(repeat: TimerRepeat, enabled: Boolean = true) = TimerRule(
        1L, "r", enabled, 9 * 60, repeat, 0L, SourceType.ALL, null, emptyList(), PlayMode.SEQUENCE, 0L
    )

    @Test
    fun nextTriggerTimeSkipsDaysTheRepeatExcludes() {
        // 2025-01-03 is a Friday; 09:00 has passed at 10:00.
        val friday = at(3, 10)
        assertEquals(at(4, 9), TimerRules.nextTriggerTime(rule(TimerRepeat.ONCE), friday))
        assertEquals(at(4, 9), TimerRules.nextTriggerTime(rule(TimerRepeat.DAILY), friday))
        assertEquals(at(6, 9), TimerRules.nextTriggerTime(rule(TimerRepeat.WEEKDAYS), friday))
        assertEquals(at(4, 9), TimerRules.nextTriggerTime(rule(TimerRepeat.WEEKENDS), friday))
        // From Sunday after the start, the next weekend day is the following Saturday.
        assertEquals(at(11, 9), TimerRules.nextTriggerTime(rule(TimerRepeat.WEEKENDS), at(5, 10)))
        assertEquals(at(3, 9), TimerRules.nextTriggerTime(rule(TimerRepeat.WEEKDAYS), at(3, 8)))
        assertEquals(0L, TimerRules.nextTriggerTime(rule(TimerRepeat.DAILY, enabled = false), friday))
    }
}
