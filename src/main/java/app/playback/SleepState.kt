package app.playback

data class SleepState(
    @JvmField val totalMs: Long = 0L,
    @JvmField val remainingMs: Long = 0L,
    @JvmField val active: Boolean = false,
    @JvmField val fading: Boolean = false,
) {
    /** The chosen length in whole minutes; the player sheet picks its chip by it. */
    val minutes: Int get() = (totalMs / 60000L).toInt()
}
