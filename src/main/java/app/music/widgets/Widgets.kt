package app.music.widgets

import activity.compat.PlayerDialogs
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.VerticalAlignBottom
import androidx.compose.material.icons.filled.VerticalAlignTop
import androidx.compose.material3.FilledTonalIconButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.coerceIn
import androidx.compose.ui.unit.dp
import app.library.MusicGroup
import com.galdaro.R
import kotlinx.coroutines.launch

/** 滚动条：滑块高度按可见比例（不低于 0.08，且不短于 24dp），位置按滚动进度。 */
@Composable
fun ListScrollbar(state: LazyListState, modifier: Modifier = Modifier) {
    val metrics by remember(state) {
        derivedStateOf {
            val info = state.layoutInfo
            val total = info.totalItemsCount
            val visible = info.visibleItemsInfo
            if (total <= 0 || visible.isEmpty() || visible.size >= total) return@derivedStateOf null
            val first = visible.first()
            val within = (-first.offset.toFloat() / first.size.coerceAtLeast(1)).coerceIn(0f, 1f)
            val progress = ((first.index + within) / (total - visible.size).coerceAtLeast(1)).coerceIn(0f, 1f)
            (visible.size.toFloat() / total).coerceIn(0.08f, 1f) to progress
        }
    }
    val (fraction, progress) = metrics ?: return
    BoxWithConstraints(modifier) {
        val thumb = (maxHeight * fraction).coerceIn(24.dp, maxHeight)
        Box(
            Modifier
                .align(Alignment.TopEnd)
                .offset(y = (maxHeight - thumb) * progress)
                .padding(end = 2.dp)
                .width(4.dp)
                .height(thumb)
                .background(MaterialTheme.colorScheme.onSurfaceVariant, RoundedCornerShape(50))
        )
    }
}

@Composable
private fun ScrollButton(icon: ImageVector, description: String, onClick: () -> Unit) {
    FilledTonalIconButton(onClick = onClick) { Icon(icon, contentDescription = description) }
}

/** 列表可滚动时在右下角显示“回到顶部 / 滚到底部”。 */
@Composable
fun ScrollToTopButton(state: LazyListState, modifier: Modifier = Modifier) {
    val scope = rememberCoroutineScope()
    val canScroll by remember(state) {
        derivedStateOf { state.layoutInfo.totalItemsCount > 0 && state.layoutInfo.visibleItemsInfo.size < state.layoutInfo.totalItemsCount }
    }
    Box(modifier) {
        AnimatedVisibility(canScroll, Modifier.align(Alignment.BottomEnd).padding(16.dp)) {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                if (state.canScrollBackward) {
                    ScrollButton(Icons.Default.VerticalAlignTop, stringResource(R.string.scroll_to_top)) {
                        scope.launch { state.scrollToItem(0) }
                    }
                }
                if (state.canScrollForward) {
                    ScrollButton(Icons.Default.VerticalAlignBottom, stringResource(R.string.scroll_to_bottom)) {
                        val last = state.layoutInfo.totalItemsCount - 1
                        if (last >= 0) scope.launch { state.scrollToItem(last) }
                    }
                }
            }
        }
    }
}

/** 把选中的曲目加入已有分组，或输入名称新建分组：即 PlayerDialogs 的分组选择面板。 */
@Composable
fun GroupPickerDialog(
    targets: List<MusicGroup>,
    checkedCount: Int,
    onPick: (MusicGroup) -> Unit,
    onCreate: (String) -> Unit,
    onDismiss: () -> Unit
) = PlayerDialogs.showGroupPickerDialog(targets.map { it.name }, -1, { onPick(targets[it]) }, onCreate, onDismiss)
