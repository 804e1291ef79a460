package app.group

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.library.MusicGroup
import app.library2.LibraryRepository
import app.playback.PlayerController
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/** 分组页：分组列表（含曲目数），新建、重命名、删除与拖动排序。 */
@HiltViewModel
class GroupEditViewModel @Inject constructor(
    private val repository: LibraryRepository,
    private val player: PlayerController,
) : ViewModel() {
    val groups: StateFlow<List<MusicGroup>> =
        repository.groups.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), emptyList())

    fun create(name: String) {
        viewModelScope.launch { repository.createGroup(name) }
    }

    fun rename(groupId: Long, name: String) {
        viewModelScope.launch { repository.renameGroup(groupId, name) }
    }

    fun delete(groupId: Long) {
        viewModelScope.launch { repository.deleteGroup(groupId) }
    }

    /** 把 from 处的分组移到 to，并按新顺序写回每个分组的 position。 */
    fun move(from: Int, to: Int) {
        val list = groups.value.toMutableList()
        list.add(to, list.removeAt(from))
        viewModelScope.launch {
            list.forEachIndexed { index, group -> repository.groupDao.updatePosition(group.groupId, index) }
        }
    }
}
