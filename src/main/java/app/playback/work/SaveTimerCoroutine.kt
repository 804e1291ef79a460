/*
 * Turns the editor state into a TimerRule, writes it through the repository and brings the alarm
 * scheduler in line with its enabled flag, then reports through eventChannel. Any exception from
 * building, saving, scheduling or emitting lands in onFailure, where it is logged and a failure
 * message is emitted. onFinished runs only after a successful save and success message.
 */
package app.playback.work

import com.galdaro.R
import app.di.CrashLogger
import app.library.TimerRule
import com.galdaro.app.ui.sections.UiMessage

/**
 * 保存编辑器中的规则。新规则以 id 0 保存，由数据库分配真实 ID，
 * 启用时用该 ID 安排闹钟；已有规则启用时重新安排，禁用时取消。
 */
suspend fun saveTimerCoroutine(config: TimerEditState, viewModel: TimerEditViewModel, onFinished: () -> Unit) {
    val isNew = config.isNew
    runCatching {
        // Examples: 7:30 gives startMinutesOfDay 450; 1 h 30 min gives 5400000 ms, computed in
        // Long.
        val rule = TimerRule(
            id = if (isNew) 0L else viewModel.timerId,
            name = config.name.trim(),
            enabled = config.enabled,
            startMinutesOfDay = config.hour * 60 + config.minute,
            repeat = config.repeat,
            durationMs =
                (config.hours.toLong() * 3600L + config.minutes.toLong() * 60L) * 1000L,
            source = config.source,
            groupId = config.groupId,
            trackIds = config.trackIds,
            playMode = config.playMode,
            lastTriggeredAt = viewModel.lastTriggeredAt,
        )
        if (isNew) {
            val newId = viewModel.repo.saveTimer(rule)
            if (rule.enabled) {
                // The saved rule still has id 0, so the ID returned by saveTimer is used.
                viewModel.scheduler.schedule(rule.copy(id = newId))
            }
        } else {
            // An existing rule keeps its own id, so the same object is both saved and scheduled. A
            // new rule that is disabled is only saved, and nothing is scheduled or cancelled for
            // it.
            viewModel.repo.saveTimer(rule)
            if (rule.enabled) {
                viewModel.scheduler.schedule(rule)
            } else {
                viewModel.scheduler.cancelTimer(rule.id)
            }
        }
        // Reached only when saving and scheduling did not throw. If onFinished throws afterwards,
        // onFailure still runs, and a failure message follows the success message.
        viewModel.eventChannel.emit(UiMessage(R.string.timer_saved, emptyList()))
        onFinished()
    }.onFailure {
        CrashLogger.logCaught(it)
        viewModel.eventChannel.emit(UiMessage(R.string.timer_save_failed, emptyList()))
    }
}
