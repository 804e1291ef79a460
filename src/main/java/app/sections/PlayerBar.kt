/*
 * Shows the current track in a one-line bar and hosts the full player in a modal bottom sheet,
 * both reading the same PlayerViewModel playback state. MiniPlayer draws only while the queue has
 * an item at the current index, and it passes taps to its caller, which decides when PlayerSheet
 * appears. The sheet's content comes from PlayerDialogs.showPlayerScreen.
 */
package app.sections

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MusicNote
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import activity.compat.PlayerDialogs
import com.galdaro.R
import media.ui.PlayerViewModel

/** Mini player above the tabs; a tap opens the player sheet. */
@Composable
fun MiniPlayer(vm: PlayerViewModel, onOpen: () -> Unit) {
    val state by vm.playbackState.collectAsStateWithLifecycle()
    // getOrNull stops an empty queue or an index outside it from throwing; for example, index 3 in
    // a three-item queue returns early and the bar draws nothing.
    val track = state.queue.getOrNull(state.index) ?: return
    Surface(tonalElevation = 3.dp, modifier = Modifier.fillMaxWidth().clickable(onClick = onOpen)) {
        Row(Modifier.padding(start = 16.dp, end = 4.dp), verticalAlignment = Alignment.CenterVertically) {
            Icon(Icons.Filled.MusicNote, contentDescription = null, tint = MaterialTheme.colorScheme.primary)
            Column(Modifier.weight(1f).padding(horizontal = 12.dp)) {
                // A blank title or artist falls back to a string resource rather than showing an
                // empty line.
                Text(track.title.ifBlank { stringResource(R.string.unknown) }, maxLines = 1, style = MaterialTheme.typography.titleSmall)
                Text(
                    track.artist.ifBlank { stringResource(R.string.unknown_artist) },
                    maxLines = 1,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            // The button takes its own tap, so play/pause does not also call onOpen on the
            // surrounding clickable surface.
            IconButton(onClick = vm::togglePlayPause) {
                Icon(if (state.playing) Icons.Filled.Pause else Icons.Filled.PlayArrow, contentDescription = null)
            }
        }
    }
}

/** The player sheet over the playback state. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PlayerSheet(vm: PlayerViewModel, onClose: () -> Unit) {
    // skipPartiallyExpanded opens the sheet straight to full height; a swipe or scrim dismissal
    // calls onClose, which has to clear the caller's visibility flag.
    ModalBottomSheet(onDismissRequest = onClose, sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)) {
        val state by vm.playbackState.collectAsStateWithLifecycle()
        PlayerDialogs.showPlayerScreen(state, vm, onClose)
    }
}
