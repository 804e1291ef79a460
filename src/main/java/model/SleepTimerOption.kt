package model

/** The sleep-timer chips of the player sheet; OFF cancels the timer. */
enum class SleepTimerOption(val minutes: Int, val label: String) {
    OFF(0, "关闭"),
    M15(15, "15 分钟"),
    M30(30, "30 分钟"),
    M60(60, "60 分钟");

    companion object {
        fun from(minutes: Int): SleepTimerOption = entries.firstOrNull { it.minutes == minutes } ?: OFF
    }
}
