/*
 * Stops the timer being edited, identified by a timerId read once at the start, then hands control
 * back through onFinished. Each step (cancel and stop, emit, onFinished) runs only if the one
 * before did not throw. A throw from cancelTimer also skips stopTimer.
 */
package app.playback.work

import com.galdaro.R
import app.di.CrashLogger
import com.galdaro.app.ui.sections.UiMessage

/**
 * 取消并停止当前编辑的计时器，发出提示消息后调用 [onFinished]；
 * 任一步失败时只记录异常并结束。
 */
suspend fun stopTimerCoroutine(viewModel: TimerEditViewModel, onFinished: () -> Unit) {
    val timerId = viewModel.timerId
    // If cancel or stop throws, nothing is emitted and onFinished is not called.
    runCatching {
        viewModel.scheduler.cancelTimer(timerId)
        viewModel.repo.stopTimer(timerId)
    }.onFailure { CrashLogger.logCaught(it) }
        .getOrElse { return }
    runCatching { viewModel.eventChannel.emit(UiMessage(R.string.timer_stopped, emptyList())) }
        .onFailure { CrashLogger.logCaught(it) }
        .getOrElse { return }
    // Runs only after the message was emitted successfully.
    runCatching { onFinished() }.onFailure { CrashLogger.logCaught(it) }
}
