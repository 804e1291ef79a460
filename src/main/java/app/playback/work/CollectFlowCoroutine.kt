package app.playback.work

import kotlinx.coroutines.flow.combine

/**
 * 合并曲目库的分组流和曲目流，并收集其变化。
 */
private suspend fun collectFlowCoroutine(viewModel: TimerEditViewModel) {
    val library = viewModel.songRepo
    // Values are discarded; suspends until both flows complete or cancellation.
    combine(library.groups, library.tracks) { _, _ -> }.collect {}
}
