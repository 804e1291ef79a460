package app.playback.work

import app.library.MusicGroup
import app.library.TimerRule

/** 定时列表页的状态：规则、分组，以及设置清单要看的几项系统状态。 */
data class TimerListState(
    val rules: List<TimerRule>,
    val groups: List<MusicGroup>,
    val exactAlarmsAllowed: Boolean,
    val batteryOptimizationIgnored: Boolean,
    val notificationsAllowed: Boolean,
    val backgroundRestricted: Boolean,
    // Set once the exact-alarm settings page was opened by itself, so it opens only once.
    val exactAlarmPromptShown: Boolean,
)
