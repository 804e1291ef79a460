/*
 * Flips a timer rule's enabled flag in three guarded steps: the database write, a copy of the rule
 * with the new flag, and the matching schedule or cancel call. A failure in either of the first
 * two steps is logged and ends the function. A failure in the last step is only logged, so the
 * database keeps the new flag.
 */
package app.playback.work

import app.di.CrashLogger
import app.library.TimerRule
import androidx.room.withTransaction

/**
 * 在数据库中切换规则的启用状态，
 * 然后按新状态安排或取消闹钟。
 */
suspend fun setRuleEnabledCoroutine(viewModel: TimerViewModel, rule: TimerRule, enabled: Boolean) {
    runCatching {
        // setEnabled runs in a transaction on the database; if it throws, alarms are left
        // untouched.
        viewModel.repo.database.withTransaction {
            viewModel.repo.timerDao.setEnabled(enabled, rule.id)
        }
    }.onFailure { CrashLogger.logCaught(it) }
        .getOrElse { return }
    // 仅更新启用状态，其余字段保持不变。
    val updated = runCatching { rule.copy(enabled = enabled) }
        .onFailure { CrashLogger.logCaught(it) }
        .getOrElse { return }
    // Scheduling uses the copy so the scheduler sees the new enabled value.
    runCatching {
        if (enabled) viewModel.scheduler.schedule(updated)
        else viewModel.scheduler.cancelTimer(rule.id)
    }.onFailure { CrashLogger.logCaught(it) }
}
