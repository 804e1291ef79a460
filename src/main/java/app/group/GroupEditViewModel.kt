/*
 * Exposes the repository's groups as state for the groups screen and forwards create, rename and
 * delete to the repository on viewModelScope. A mutex makes moves run one after another, and each
 * move rewrites every group's position.
 */
package app.group

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.library.MusicGroup
import app.library2.LibraryRepository
import app.playback.PlayerController
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/** 分组页：分组列表（含曲目数），新建、重命名、删除与拖动排序。 */
@HiltViewModel
class GroupEditViewModel @Inject constructor(
    private val repository: LibraryRepository,
    private val player: PlayerController,
) : ViewModel() {
    /**
     * WhileSubscribed(5000) keeps the upstream running for 5 s after the last collector leaves;
     * the value is an empty list until the first one arrives.
     */
    val groups: StateFlow<List<MusicGroup>> =
        repository.groups.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), emptyList())
    private val moves = Mutex()

    fun create(name: String) {
        viewModelScope.launch { repository.createGroup(name) }
    }

    fun rename(groupId: Long, name: String) {
        viewModelScope.launch { repository.renameGroup(groupId, name) }
    }

    fun delete(groupId: Long) {
        viewModelScope.launch { repository.deleteGroup(groupId) }
    }

    /** 把分组移到 to，并按新顺序写回每个分组的 position；每次移动依次从上一次写下的顺序算起。 */
    fun move(groupId: Long, to: Int) {
        viewModelScope.launch {
            moves.withLock {
                val list = repository.groups.first().toMutableList()
                // Example: order [A, B, C, D], move B to 3. removeAt(1) leaves [A, C, D], add(3,
                // B) gives [A, C, D, B], and the positions are then written as 0 to 3, so any old
                // gaps disappear.
                list.add(to, list.removeAt(list.indexOfFirst { it.groupId == groupId }))
                list.forEachIndexed { index, group -> repository.groupDao.updatePosition(group.groupId, index) }
            }
        }
    }
}
