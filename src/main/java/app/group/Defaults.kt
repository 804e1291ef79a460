/*
 * Compose screen over GroupEditViewModel's groups. Nullable state holders drive the overlays:
 * setting menuGroup, renameGroup or deleteGroup opens the matching menu or dialog, and clearing it
 * closes that overlay. During a long-press drag, the group is moved in the stored order once the
 * finger passes half a slot. The graphics layer offsets the row so that it stays under the finger
 * while the list re-sorts beneath it.
 */
package app.group

import activity.compat.PlayerDialogs
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectDragGesturesAfterLongPress
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.library.MusicGroup
import app.music.ui.DisplayText
import com.galdaro.R
import kotlin.math.roundToInt
import ui.ScreenTopBar

/** 分组页：分组列表，长按拖动排序，菜单里重命名、删除，点按打开分组。 */
object Defaults {
    /**
     * Gap between rows; it is also part of slotHeight, so the drag arithmetic assumes each row
     * takes exactly rowHeight plus this gap.
     */
    val itemSpacing = 4.dp
    /**
     * Fixed through Modifier.height on every row, which keeps slotHeight in step with the real
     * layout.
     */
    private val rowHeight = 72.dp

    @Composable
    fun Content(onOpenGroup: (Long) -> Unit) {
        // hiltViewModel gives the instance scoped to the nearest ViewModelStoreOwner, so it
        // survives recomposition.
        val viewModel: GroupEditViewModel = hiltViewModel()
        val groups by viewModel.groups.collectAsStateWithLifecycle()
        val menuGroup = remember { mutableStateOf<MusicGroup?>(null) }
        val renameGroup = remember { mutableStateOf<MusicGroup?>(null) }
        val deleteGroup = remember { mutableStateOf<MusicGroup?>(null) }
        val showCreate = remember { mutableStateOf(false) }
        // 拖动中的分组 id、拖动开始时的位置和累计位移
        val draggedId = remember { mutableStateOf<Long?>(null) }
        // Set once per drag in onDragStart. Later moves change the row's current index but not
        // this value, so the target is always measured from where the drag began.
        val startIndex = remember { mutableIntStateOf(0) }
        val dragOffset = remember { mutableFloatStateOf(0f) }
        // pointerInput is keyed only by group id, so its handlers would otherwise keep the list
        // they were created with; reading through this updated state gives them the latest groups.
        val items = rememberUpdatedState(groups)
        // For the same reason, the drag handler always calls the current move function.
        val onMove = rememberUpdatedState<(Long, Int) -> Unit>(viewModel::move)
        // One slot in pixels. For example, at density 2, (72 + 4) dp gives 152 px, so the row
        // moves one place for every 152 px dragged.
        val slotHeight = with(LocalDensity.current) { (rowHeight + itemSpacing).toPx() }
        // Shared by drag end and drag cancel; startIndex is left as it is, because the next
        // onDragStart overwrites it.
        val endDrag = {
            draggedId.value = null
            dragOffset.floatValue = 0f
        }

        Column(modifier = Modifier.fillMaxSize()) {
            ScreenTopBar(
                title = stringResource(R.string.tab_groups),
                actions = {
                    IconButton(onClick = { showCreate.value = true }) {
                        Icon(Icons.Filled.Add, contentDescription = stringResource(R.string.group_create))
                    }
                },
            )
            // With no groups only the empty-state text shows, and the create button in the top bar
            // still works.
            if (groups.isEmpty()) {
                DisplayText(stringResource(R.string.groups_empty))
            } else {
                LazyColumn(verticalArrangement = Arrangement.spacedBy(itemSpacing)) {
                    // Keying items by group id keeps each row's state and pointer handler attached
                    // to its group as the list re-sorts during a drag.
                    itemsIndexed(groups, key = { _, group -> group.groupId }) { index, group ->
                        val dragging = draggedId.value == group.groupId
                        ListItem(
                            headlineContent = { Text(group.name) },
                            supportingContent = { Text(stringResource(R.string.group_track_count, group.trackCount)) },
                            trailingContent = {
                                Box {
                                    // Opens the menu for this row only, because expanded compares
                                    // the stored group with this row's group.
                                    IconButton(onClick = { menuGroup.value = group }) {
                                        Icon(Icons.Filled.MoreVert, contentDescription = null)
                                    }
                                    DropdownMenu(
                                        expanded = menuGroup.value == group,
                                        onDismissRequest = { menuGroup.value = null },
                                    ) {
                                        // Clears the menu before opening the rename dialog, so the
                                        // menu and the dialog never show at the same time.
                                        DropdownMenuItem(
                                            text = { Text(stringResource(R.string.action_rename)) },
                                            onClick = {
                                                menuGroup.value = null
                                                renameGroup.value = group
                                            },
                                        )
                                        DropdownMenuItem(
                                            text = { Text(stringResource(R.string.action_delete)) },
                                            onClick = {
                                                menuGroup.value = null
                                                deleteGroup.value = group
                                            },
                                        )
                                    }
                                }
                            },
                            modifier = Modifier
                                .height(rowHeight)
                                .zIndex(if (dragging) 1f else 0f)
                                .graphicsLayer {
                                    // 被拖的行跟随手指：累计位移减去已经挪过的槽位
                                    translationY = if (dragging) dragOffset.floatValue - (index - startIndex.intValue) * slotHeight else 0f
                                    // The dragged row is drawn at 80% opacity and, through the
                                    // zIndex above, over the rows it passes.
                                    alpha = if (dragging) 0.8f else 1f
                                }
                                .pointerInput(group.groupId) {
                                    // Dragging begins only after a long press, which leaves short
                                    // taps to the clickable that opens the group.
                                    detectDragGesturesAfterLongPress(
                                        onDragStart = {
                                            draggedId.value = group.groupId
                                            startIndex.intValue = items.value.indexOfFirst { it.groupId == group.groupId }
                                            dragOffset.floatValue = 0f
                                        },
                                        onDragEnd = endDrag,
                                        onDragCancel = endDrag,
                                        onDrag = { change, amount ->
                                            change.consume()
                                            dragOffset.floatValue += amount.y
                                            val list = items.value
                                            val current = list.indexOfFirst { it.groupId == group.groupId }
                                            // 目标位置从拖动开始处算起，已挪过的位置不会重复累加
                                            if (current >= 0) {
                                                // Example with slotHeight 152: start at index 1 and
                                                // drag down 230 px. 230 / 152 ≈ 1.51 rounds to 2, so
                                                // the target is 3, clamped to the last index. Once
                                                // the row sits at index 3, translationY is 230 − (3
                                                // − 1)·152 = −74, which keeps it under the finger.
                                                val target = (startIndex.intValue + (dragOffset.floatValue / slotHeight).roundToInt())
                                                    .coerceIn(0, list.lastIndex)
                                                // Moves only when the rounded slot differs from
                                                // where the group sits now, so motion within half a
                                                // slot writes nothing.
                                                if (target != current) onMove.value(group.groupId, target)
                                            }
                                        },
                                    )
                                }
                                .clickable { onOpenGroup(group.groupId) },
                        )
                    }
                }
            }
        }

        // The dialogs sit outside the Column and appear only while their state is set; confirming
        // calls the view model and then clears the state, which closes the dialog.
        if (showCreate.value) {
            PlayerDialogs.showInputDialog(
                title = stringResource(R.string.group_create),
                hint = stringResource(R.string.group_name_hint),
                confirmLabel = stringResource(R.string.action_save),
                onConfirm = { name ->
                    viewModel.create(name)
                    showCreate.value = false
                },
                onDismiss = { showCreate.value = false },
            )
        }
        // Rename opens with the current name filled in, and confirm passes the typed text to
        // rename.
        renameGroup.value?.let { group ->
            PlayerDialogs.showInputDialog(
                title = stringResource(R.string.action_rename),
                hint = stringResource(R.string.group_name_hint),
                confirmLabel = stringResource(R.string.action_save),
                initialValue = group.name,
                onConfirm = { name ->
                    viewModel.rename(group.groupId, name)
                    renameGroup.value = null
                },
                onDismiss = { renameGroup.value = null },
            )
        }
        // Delete asks for confirmation and shows the group's name as the message.
        deleteGroup.value?.let { group ->
            PlayerDialogs.showConfirmDialog(
                title = stringResource(R.string.action_delete),
                message = group.name,
                confirmLabel = stringResource(R.string.action_delete),
                onConfirm = {
                    viewModel.delete(group.groupId)
                    deleteGroup.value = null
                },
                onDismiss = { deleteGroup.value = null },
            )
        }
    }
}
