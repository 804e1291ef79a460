/*
 * Domain form of a saved timer; the start time is held as minutes since midnight and split into
 * hour and minute on demand.
 */
package app.library

data class TimerRule(
    @JvmField val id: Long,
    @JvmField val name: String,
    @JvmField val enabled: Boolean,
    @JvmField val startMinutesOfDay: Int,
    @JvmField val repeat: TimerRepeat,
    @JvmField val durationMs: Long,
    @JvmField val source: SourceType,
    @JvmField val groupId: Long?,
    @JvmField val trackIds: List<Long>,
    @JvmField val playMode: PlayMode,
    @JvmField val lastTriggeredAt: Long
) {
    /**
     * For example, 450 minutes gives hour 7 and startMinute 30.
     */
    fun startHour(): Int = startMinutesOfDay / 60

    fun startMinute(): Int = startMinutesOfDay % 60
}
