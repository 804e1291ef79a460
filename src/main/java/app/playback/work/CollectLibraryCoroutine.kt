/*
 * Keeps the timer editor's group and track lists current. Once both library flows have emitted,
 * every new value from either one copies the latest pair into the editor state and leaves the
 * other fields alone.
 */
package app.playback.work

import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update

/**
 * 合并曲目库的分组流和曲目流，并收集其变化。
 */
suspend fun collectLibraryCoroutine(viewModel: TimerEditViewModel) {
    val library = viewModel.songRepo
    // Fills the editor's groups and library for the pickers; suspends until cancellation.
    combine(library.groups, library.tracks) { groups, tracks -> groups to tracks }
        .collect { (groups, tracks) -> viewModel.mutableState.update { it.copy(groups = groups, library = tracks) } }
}
