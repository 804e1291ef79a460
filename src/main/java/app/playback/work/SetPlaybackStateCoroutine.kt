/*
 * Passes the rule's id to the view model's ring, so callers never see its failures.
 */
package app.playback.work

import app.di.CrashLogger
import app.library.TimerRule

/**
 * 通过 [TimerViewModel.ring] 处理该规则；异常只记录。
 */
suspend fun DismissalCoroutine(permission: TimerViewModel, rule: TimerRule) {
    // runCatching catches every Throwable, including coroutine cancellation, so nothing propagates
    // from here.
    runCatching { permission.ring.fire(rule.id, true) }
        .onFailure { CrashLogger.logCaught(it) }
}
