/*
 * Stops a timer from the list screen. Its alarm is cancelled before the repository stop, and the
 * stopped message goes out only after both succeed. If cancelTimer throws, stopTimer is not
 * called, and a failed emit is only logged.
 */
package app.playback.work

import com.galdaro.R
import app.di.CrashLogger
import app.library.TimerRule
import com.galdaro.app.ui.sections.UiMessage

/**
 * 取消该规则的闹钟并停止计时器，然后发出提示消息；异常只记录。
 */
suspend fun stopRuleCoroutine(viewModel: TimerViewModel, rule: TimerRule) {
    // If cancelling or stopping throws, the function returns before emitting, so no stopped
    // message appears.
    runCatching {
        viewModel.scheduler.cancelTimer(rule.id)
        viewModel.repo.stopTimer(rule.id)
    }.onFailure { CrashLogger.logCaught(it) }
        .getOrElse { return }
    runCatching {
        viewModel.eventChannel.emit(
            UiMessage(R.string.timer_stopped, emptyList()),
        )
    }.onFailure { CrashLogger.logCaught(it) }
}
