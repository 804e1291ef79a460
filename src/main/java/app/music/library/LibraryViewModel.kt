package app.music.library

import android.app.Application
import androidx.activity.result.ActivityResult
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.library.DurationComparator
import app.library.MusicGroup
import app.library.SortComparators
import app.library.SortOrder
import app.library.Track
import app.library.TrackDateComparator
import app.library.TrackFieldSelector
import app.library2.LibraryRepository
import app.library2.ScanState
import app.media.scan.MediaFileReader
import app.playback.PlayerController
import app.settings2.SettingsRepository
import app.settings2.dataStore
import app.settings2.setLibrarySort
import app.settings2.setScanGuideDismissed
import com.galdaro.R
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** 曲库列表中的一行：曲目及其是否已在某个分组里。 */
data class MusicFolder(val track: Track, val grouped: Boolean) {
    val path: String get() = track.path
}

/** 搜索词、隐藏已分组、排序，以及从设置读入的引导与扫描标记。 */
data class LibraryFilterState(
    val query: String = "",
    val hideGrouped: Boolean = false,
    val sort: SortOrder = SortOrder.defaultOrder,
    val guideDismissed: Boolean = false,
    val hasScanned: Boolean = false,
    val prefsLoaded: Boolean = false,
)

/**
 * 曲库页状态。folders 为排序、过滤后的列表；trackCount 为过滤前的数量；totalSize 只计可见曲目。
 */
data class LibraryUiState(
    val folders: List<MusicFolder> = emptyList(),
    val trackCount: Int = 0,
    val totalSize: Long = 0L,
    val targets: List<MusicGroup> = emptyList(),
    val query: String = "",
    val hideGrouped: Boolean = false,
    val sort: SortOrder = SortOrder.defaultOrder,
    val scanProgress: ScanState = ScanState(),
    val permissionDenied: Boolean = false,
    val guideDismissed: Boolean = false,
    val hasScanned: Boolean = false,
    val prefsLoaded: Boolean = false,
) {
    val isScanning: Boolean get() = scanProgress.running
    val isLoading: Boolean get() = !prefsLoaded
    val showGuide: Boolean get() = !hasScanned && !guideDismissed
}

@HiltViewModel
class LibraryViewModel @Inject constructor(
    private val app: Application,
    private val repo: LibraryRepository,
    private val settings: SettingsRepository,
    val player: PlayerController,
) : ViewModel() {

    val filterState = MutableStateFlow(LibraryFilterState())
    private val hasScanPermission = MutableStateFlow(MediaFileReader.hasAllFilesAccess())
    private val selectedPaths = MutableStateFlow<Set<String>>(emptySet())
    val checked: StateFlow<Set<String>> = selectedPaths.asStateFlow()
    private val events = MutableSharedFlow<String>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val messages: SharedFlow<String> = events

    /** 上次的排序结果：同一份曲目列表、同一排序时直接复用。 */
    private var sortCache: Triple<List<Track>, SortOrder, List<Track>>? = null
    private var allTracks: List<Track> = emptyList()

    val state: StateFlow<LibraryUiState> = combine(
        repo.tracks,
        repo.groups,
        repo.groupedTrackIds,
        combine(filterState, hasScanPermission) { filter, granted -> filter to granted },
        repo.scanProgress,
    ) { tracks, groups, groupedIds, (filter, granted), scan ->
        compute(tracks, groups, groupedIds, filter, granted, scan)
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), LibraryUiState())

    init {
        viewModelScope.launch {
            settings.flow.collect { stored ->
                filterState.update {
                    it.copy(
                        hideGrouped = stored.hideGrouped,
                        sort = stored.librarySort,
                        guideDismissed = stored.scanGuideDismissed,
                        hasScanned = stored.lastScanAt > 0,
                        prefsLoaded = true,
                    )
                }
            }
        }
    }

    private fun compute(
        tracks: List<Track>,
        groups: List<MusicGroup>,
        groupedIds: Set<Long>,
        filter: LibraryFilterState,
        granted: Boolean,
        scan: ScanState,
    ): LibraryUiState {
        allTracks = tracks
        val cache = sortCache
        val sorted = if (cache != null && cache.first === tracks && cache.second == filter.sort) {
            cache.third
        } else {
            tracks.sortedWith(comparatorFor(filter.sort)).also { sortCache = Triple(tracks, filter.sort, it) }
        }
        // 先排序后过滤，改搜索词时复用排序结果
        val search = filter.query.trim()
        val visible = sorted.filter { track ->
            (!filter.hideGrouped || track.id !in groupedIds) &&
                (search.isEmpty() || track.title.contains(search, true) || track.artist.contains(search, true) || track.album.contains(search, true))
        }
        return LibraryUiState(
            folders = visible.map { MusicFolder(it, it.id in groupedIds) },
            trackCount = tracks.size,
            totalSize = visible.sumOf { it.sizeBytes },
            targets = groups,
            query = filter.query,
            hideGrouped = filter.hideGrouped,
            sort = filter.sort,
            scanProgress = scan,
            permissionDenied = !granted,
            guideDismissed = filter.guideDismissed,
            hasScanned = filter.hasScanned,
            prefsLoaded = filter.prefsLoaded,
        )
    }

    private fun comparatorFor(sort: SortOrder): Comparator<in Track> = when (sort) {
        SortOrder.ADDED_NEWEST -> TrackDateComparator(true)
        SortOrder.ADDED_OLDEST -> TrackDateComparator(false)
        SortOrder.TITLE_ASC -> SortComparators.sortComparator(TrackFieldSelector(0), false)
        SortOrder.TITLE_DESC -> SortComparators.sortComparator(TrackFieldSelector(1), true)
        SortOrder.ARTIST_ASC -> SortComparators.sortComparator(TrackFieldSelector(2), false)
        SortOrder.ARTIST_DESC -> SortComparators.sortComparator(TrackFieldSelector(3), true)
        SortOrder.ALBUM_ASC -> SortComparators.sortComparator(TrackFieldSelector(4), false)
        SortOrder.ALBUM_DESC -> SortComparators.sortComparator(TrackFieldSelector(5), true)
        SortOrder.FILE_ASC -> SortComparators.sortComparator(TrackFieldSelector(6), false)
        SortOrder.FILE_DESC -> SortComparators.sortComparator(TrackFieldSelector(7), true)
        SortOrder.DURATION_ASC -> DurationComparator(0)
        SortOrder.DURATION_DESC -> DurationComparator(1)
    }

    fun checkPermission() {
        hasScanPermission.value = MediaFileReader.hasAllFilesAccess()
    }

    fun onPermissionResult(result: ActivityResult) = checkPermission()

    /** 回到前台时刷新权限状态。 */
    fun onResume() = checkPermission()

    /** 点击曲目：从它开始播放当前可见、可播放的曲目；它不在其中时从第一首开始。 */
    fun play(trackId: Long) {
        val list = state.value.folders.map { it.track }.filter { it.format.decodable }
        if (list.isEmpty()) return
        val index = list.indexOfFirst { it.id == trackId }
        player.playQueue(if (index >= 0) index else 0, list)
    }

    fun rescan() {
        viewModelScope.launch {
            val count = repo.scanLibrary()
            events.tryEmit(app.getString(R.string.library_scan_done, count))
        }
    }

    fun onQueryChange(query: String) = filterState.update { it.copy(query = query) }

    fun setSort(sort: SortOrder) {
        filterState.update { it.copy(sort = sort) }
        viewModelScope.launch { settings.context.dataStore.setLibrarySort(sort) }
    }

    fun dismissPermissionHint() {
        viewModelScope.launch { settings.context.dataStore.setScanGuideDismissed() }
    }

    fun toggleCheck(folder: MusicFolder) = selectedPaths.update {
        if (folder.path in it) it - folder.path else it + folder.path
    }

    fun startCheck(folder: MusicFolder) = selectedPaths.update { it + folder.path }

    /** 以当前可见的曲目替换选择。 */
    fun checkAll(folders: List<MusicFolder>) {
        selectedPaths.value = folders.map { it.path }.toSet()
    }

    fun clearChecked() {
        selectedPaths.value = emptySet()
    }

    private fun checkedIds(): List<Long> {
        val paths = selectedPaths.value
        return allTracks.filter { it.path in paths }.map { it.id }
    }

    fun onPickGroup(target: MusicGroup) {
        val ids = checkedIds()
        if (ids.isEmpty()) return
        viewModelScope.launch {
            repo.addTracksToGroup(target.groupId, ids)
            clearChecked()
            events.tryEmit(app.getString(R.string.library_added_to_group, ids.size, target.name))
        }
    }

    fun onCreateGroup(name: String) {
        val ids = checkedIds()
        viewModelScope.launch {
            val groupId = repo.createGroup(name)
            repo.addTracksToGroup(groupId, ids)
            clearChecked()
            events.tryEmit(app.getString(R.string.library_added_to_group, ids.size, name.trim()))
        }
    }
}
