/*
 * Fills the timer editor from a stored rule. It looks the rule up by the view model's timerId,
 * remembers its lastTriggeredAt, drops track IDs the library no longer returns, and splits the
 * stored duration into the hours and minutes the pickers show.
 */
package app.playback.work

import app.library.PlayDuration

/**
 * 读取已保存的规则，并用它的内容更新编辑界面的状态。
 */
suspend fun loadTimerCoroutine(viewModel: TimerEditViewModel) {
    // An unknown timerId leaves the editor state unchanged.
    val rule = viewModel.repo.findRule(viewModel.timerId) ?: return
    // Kept so a later save writes back the same lastTriggeredAt.
    viewModel.lastTriggeredAt = rule.lastTriggeredAt

    // 只保留曲目库中仍然存在的曲目 ID。
    val knownTracks = viewModel.songRepo.getTracksByIds(rule.trackIds)
    val knownTrackIds = knownTracks.map { it.id }
    val duration = PlayDuration.fromMillis(rule.durationMs)

    // Fields not listed here keep their current values.
    viewModel.mutableState.value = viewModel.mutableState.value.copy(
        name = rule.name,
        hour = rule.startHour(),
        minute = rule.startMinute(),
        repeat = rule.repeat,
        enabled = rule.enabled,
        source = rule.source,
        groupId = rule.groupId,
        trackIds = knownTrackIds,
        hours = duration.hours,
        minutes = duration.minutes,
        playMode = rule.playMode,
    )
}
