@file:JvmName("ContentHostKt")

package font.compat

import activity.compat.PlayerDialogs
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.music.components.SectionCard
import app.util.Formatters
import com.galdaro.R
import com.galdaro.core.tag.CharsetDetector
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import track.ui.TrackDetailViewModel
import ui.ScreenTopBar

/** 曲目详情：基本信息与编辑标签、文字编码、技术参数。 */
@Composable
fun TrackDetailScreen(onBack: () -> Unit) {
    val viewModel: TrackDetailViewModel = hiltViewModel()
    val track by viewModel.uiState.collectAsStateWithLifecycle()
    // 0 无对话框，6 编辑标签，7 选择编码
    val dialog = remember { mutableIntStateOf(0) }

    Column(modifier = Modifier.fillMaxSize()) {
        ScreenTopBar(
            title = track?.title ?: "",
            navigationIcon = {
                IconButton(onClick = onBack) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.action_back))
                }
            },
        )
        val current = track ?: return@Column
        Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
            SectionCard(title = stringResource(R.string.detail_info)) {
                DetailRow(stringResource(R.string.detail_title), current.title)
                DetailRow(stringResource(R.string.detail_artist), current.artist)
                DetailRow(stringResource(R.string.detail_album), current.album)
                // 格式名在本行和品质行开头各出现一次
                DetailRow(stringResource(R.string.detail_format), current.format.name)
                // 品质行：格式 · 码率 · 采样率 · 位深，非正值的部分不显示
                val quality = buildList {
                    add(current.format.name)
                    if (current.bitrateKbps > 0) add("${current.bitrateKbps} kbps")
                    if (current.sampleRate > 0) add("%.1f kHz".format(current.sampleRate / 1000.0))
                    if (current.bitDepth > 0) add("${current.bitDepth} bit")
                }
                DetailRow(stringResource(R.string.detail_quality), quality.joinToString(" \u00b7 "))
                DetailRow(stringResource(R.string.detail_size), Formatters.formatSize(current.sizeBytes))
                TextButton(onClick = { dialog.intValue = 6 }, modifier = Modifier.padding(start = 8.dp, top = 8.dp)) {
                    Text(stringResource(R.string.detail_edit_tags))
                }
            }
            SectionCard(title = stringResource(R.string.detail_encoding)) {
                val name = current.encodingName ?: ""
                val status = when {
                    name.isBlank() -> stringResource(R.string.detail_encoding_none)
                    // 置信度低于 70 时提示检测结果不可靠
                    current.encodingConfidence < 70 -> stringResource(R.string.detail_encoding_low, name)
                    else -> name
                }
                DetailRow(stringResource(R.string.detail_encoding_label), status)
                TextButton(onClick = { dialog.intValue = 7 }, modifier = Modifier.padding(start = 8.dp, top = 8.dp)) {
                    Text(stringResource(R.string.detail_change_encoding))
                }
            }
            SectionCard(title = stringResource(R.string.detail_tech)) {
                // 顺序固定：时长、位深、码率、日期、路径；非正值显示破折号
                DetailRow(stringResource(R.string.detail_duration), Formatters.formatDuration(current.durationMs))
                DetailRow(stringResource(R.string.detail_bit_depth), if (current.bitDepth > 0) "${current.bitDepth} bit" else "\u2014")
                DetailRow(stringResource(R.string.detail_bitrate), if (current.bitrateKbps > 0) "${current.bitrateKbps} kbps" else "\u2014")
                val date = if (current.modifiedAt > 0) current.modifiedAt else current.addedAt
                DetailRow(
                    stringResource(R.string.detail_date),
                    if (date > 0) SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(Date(date)) else "\u2014",
                )
                DetailRow(stringResource(R.string.detail_path), current.path, multiline = true)
            }
        }
    }

    val current = track ?: return
    if (dialog.intValue == 6) {
        PlayerDialogs.showEditTrackDialog(
            dialogTitle = stringResource(R.string.detail_edit_tags),
            titleLabel = stringResource(R.string.detail_title),
            titleValue = current.title,
            artistLabel = stringResource(R.string.detail_artist),
            artistValue = current.artist,
            albumLabel = stringResource(R.string.detail_album),
            albumValue = current.album,
            confirmLabel = stringResource(R.string.action_save),
            onConfirm = { title, artist, album ->
                viewModel.saveTags(title, artist, album)
                dialog.intValue = 0
            },
            onDismiss = { dialog.intValue = 0 },
        )
    }
    if (dialog.intValue == 7) {
        PlayerDialogs.showSingleChoiceDialog(
            title = stringResource(R.string.detail_change_encoding),
            choices = CharsetDetector.manualChoices,
            selected = current.manualEncoding ?: CharsetDetector.AUTO,
            onPick = { choice ->
                viewModel.setEncoding(choice)
                dialog.intValue = 0
            },
            onDismiss = { dialog.intValue = 0 },
        )
    }
}

@Composable
private fun DetailRow(label: String, value: String, multiline: Boolean = false) {
    Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp)) {
        Text(
            text = label,
            modifier = Modifier.width(88.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyMedium,
        )
        Text(
            text = value,
            modifier = Modifier.weight(1f),
            style = MaterialTheme.typography.bodyMedium,
            maxLines = if (multiline) Int.MAX_VALUE else 1,
            overflow = TextOverflow.Ellipsis,
        )
    }
}
