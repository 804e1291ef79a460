package track.ui

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.library.Track
import app.library2.LibraryRepository
import app.mapping.toTrack
import app.playback.PlayerController
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class TrackDetailViewModel @Inject constructor(
    val repository: LibraryRepository,
    val player: PlayerController,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {
    // A missing trackId falls back to 0, and the query then runs for id 0.
    val trackId: Long = savedStateHandle.get<Long>("trackId") ?: 0L

    // The single-track query follows repository.libraryRevision, so a change in either reaches the state.
    val uiState: StateFlow<Track?> = repository.libraryRevision
        .flatMapLatest { repository.trackDao.observeById(trackId) }
        .map { it?.toTrack() }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), null)

    /** 按选定编码（AUTO 为自动检测）重新解码标签。 */
    fun setEncoding(encoding: String) {
        viewModelScope.launch { repository.refreshTrackTags(trackId, encoding) }
    }

    /** 保存手动编辑的标题、艺术家、专辑，之后的扫描不再覆盖。 */
    fun saveTags(title: String, artist: String, album: String) {
        viewModelScope.launch { repository.saveTrackTags(trackId, title, artist, album) }
    }
}
