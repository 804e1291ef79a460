package com.galdaro.timer

// Stand-in until the timers issue writes TimerGuardService: the flag PlaybackService logs.
// Delete this file when that service comes into the build.
object TimerGuardService {
    @JvmField
    @Volatile
    var running = false
}
