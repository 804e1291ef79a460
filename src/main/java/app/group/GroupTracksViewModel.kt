/*
 * Builds the state for one group's page from three sources: the groups list, the group's own
 * tracks and all library tracks. It also holds a set of selected track ids. Edits go to the
 * repository or the group DAO on viewModelScope. play hands the decodable tracks to the player
 * controller, starting at the tapped one.
 */
package app.group

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.library.Track
import app.library2.LibraryRepository
import app.mapping.toTrack
import app.playback.PlayerController
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/** 分组详情页状态：分组名、组内曲目（按加入时间）、可添加的全部曲目与已选 id。 */
data class GroupTracksUiState(
    val title: String,
    val tracks: List<Track>,
    val candidates: List<Track>,
    val selectedIds: Set<Long>,
)

/** ViewModel for a group's tracks: group info and track list from the repository, plus track selection. */
@HiltViewModel
class GroupTracksViewModel @Inject constructor(
    val repository: LibraryRepository,
    val engine: PlayerController,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {
    // A missing "groupId" entry falls back to 0, and the track query below is then bound to 0.
    val groupId: Long = savedStateHandle.get<Long>("groupId") ?: 0L

    /**
     * Set of ticked track ids; toggleSelection flips one id in it, and removeSelected empties it
     * before deleting.
     */
    val selection = MutableStateFlow<Set<Long>>(emptySet())

    /**
     * Keeps no replay and buffers up to four messages; when the buffer is full the oldest is
     * dropped, so emitting never suspends.
     */
    private val events = MutableSharedFlow<String>(0, 4, BufferOverflow.DROP_OLDEST)
    val messages: SharedFlow<String> = events

    // Tracks come back in gt.addedAt ascending order, so the oldest addition to the group is
    // listed first.
    private val groupTracks = repository.libraryRevision
        .flatMapLatest { repository.groupDao.observeTracksInGroup(groupId) }
        .map { rows -> rows.map { it.toTrack() } }

    // Until the combined flow emits, the UI sees an empty title, two empty lists and an empty
    // selection.
    val uiState: StateFlow<GroupTracksUiState> =
        combine(repository.groups, groupTracks, repository.tracks) { groups, tracks, all ->
            GroupTracksUiState(groups.firstOrNull { it.groupId == groupId }?.name ?: "", tracks, all, selection.value)
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), GroupTracksUiState("", emptyList(), emptyList(), emptySet()))

    /**
     * Assigns a new set instead of changing the old one, so the StateFlow sees a different value
     * and emits it.
     */
    fun toggleSelection(trackId: Long) {
        val current = selection.value
        selection.value = if (trackId in current) current - trackId else current + trackId
    }

    /**
     * Takes the ids first and clears the selection at once, so the UI updates before the delete
     * runs.
     */
    fun removeSelected() {
        val ids = selection.value.toList()
        selection.value = emptySet()
        viewModelScope.launch { repository.groupDao.removeTracks(groupId, ids) }
    }

    fun addTracks(ids: Set<Long>) {
        viewModelScope.launch { repository.addTracksToGroup(groupId, ids.toList()) }
    }

    fun rename(name: String) {
        viewModelScope.launch { repository.renameGroup(groupId, name) }
    }

    fun delete() {
        viewModelScope.launch { repository.deleteGroup(groupId) }
    }

    /** 从点中的曲目开始播放本分组里可播放的曲目。 */
    fun play(trackId: Long) {
        // Only decodable formats are queued, so AIFF and APE tracks are left out, and the start
        // index is looked up in this filtered list.
        val playable = uiState.value.tracks.filter { it.format.decodable }
        if (playable.isNotEmpty()) {
            // Example: tracks [a (FLAC), b (APE), c (MP3)], tap c: playable is [a, c] and c's
            // index is 1. Tapping b finds -1, which coerceAtLeast turns into 0, so playback starts
            // at a.
            engine.playQueue(playable.indexOfFirst { it.id == trackId }.coerceAtLeast(0), playable)
        }
    }
}
