package activity.compat

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.MusicNote
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.SkipNext
import androidx.compose.material.icons.filled.SkipPrevious
import androidx.compose.material3.FilledIconButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.library.PlayMode as PlaybackMode
import app.music.components.SectionCard
import app.playback.PlaybackState
import app.util.Formatters as TimeFormat
import chips.ModeOption
import media.ui.PlayerViewModel
import model.SleepTimerOption

// Stand-in while PlayerDialogs.kt is out of the build (its group-tracks screen and library copies
// need classes that are not written yet): PlayerDialogs.showPlayerScreen, mended to the app's
// PlaybackState and PlayerViewModel. Delete this file when PlayerDialogs.kt comes into the build,
// and make the same mends there.

@Composable
fun PlayerDialogs.Companion.showPlayerScreen(
    state: PlaybackState,
    libraryState: PlayerViewModel?,
    onClose: () -> Unit,
) {
    // Nothing is drawn when the current index is outside the queue, for example when the
    // queue is empty.
    val track = state.queue.getOrNull(state.index) ?: return
    val sleepTimer = state.sleep
    // The chosen option is stored locally so a tap shows immediately. The effect below
    // re-syncs it when the timer's minutes change in state.
    val timerSelection = remember { mutableStateOf(SleepTimerOption.from(sleepTimer.minutes)) }
    LaunchedEffect(sleepTimer.minutes) {
        timerSelection.value = SleepTimerOption.from(state.sleep.minutes)
    }
    val isSeeking = remember { mutableStateOf(false) }
    val seekFraction = remember { mutableFloatStateOf(0f) }
    // Dragging updates this local value at once, and it is overwritten whenever
    // state.volume changes.
    val volume = remember { mutableFloatStateOf(state.volume) }
    LaunchedEffect(state.volume) {
        volume.floatValue = state.volume
    }
    val durationMs = state.durationMs
    val positionMs = state.positionMs
    // For example, 30_000 ms of 120_000 ms gives 0.25. A non-positive duration gives 0,
    // and the value is clamped to 0..1.
    val progress = if (durationMs > 0L) (positionMs.toFloat() / durationMs).coerceIn(0f, 1f) else 0f

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .windowInsetsPadding(WindowInsets.navigationBars)
            .padding(bottom = 28.dp),
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(end = 6.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(2131755292),
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 20.dp),
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.titleMedium,
            )
            IconButton(onClick = onClose) {
                Icon(Icons.Filled.Close, contentDescription = null)
            }
        }

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 14.dp),
            contentAlignment = Alignment.Center,
        ) {
            Box(
                modifier = Modifier
                    .size(146.dp)
                    .clip(CircleShape)
                    .background(MaterialTheme.colorScheme.surfaceVariant),
                contentAlignment = Alignment.Center,
            ) {
                Icon(
                    imageVector = Icons.Filled.MusicNote,
                    contentDescription = null,
                    modifier = Modifier.size(62.dp),
                    tint = MaterialTheme.colorScheme.primary,
                )
            }
        }

        val title = if (track.title.isBlank()) stringResource(2131755431) else track.title
        Text(
            text = title,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp),
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center,
            maxLines = 2,
            style = MaterialTheme.typography.titleLarge,
        )
        val artist = if (track.artist.isBlank()) stringResource(2131755432) else track.artist
        val album = if (track.album.isBlank()) stringResource(2131755431) else track.album
        Text(
            text = "$artist \u00b7 $album",
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 24.dp, top = 4.dp, end = 24.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            textAlign = TextAlign.Center,
            maxLines = 1,
            style = MaterialTheme.typography.bodyMedium,
        )

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp, vertical = 8.dp),
        ) {
            // While dragging, the slider follows the finger instead of the playback position.
            Slider(
                value = if (isSeeking.value) seekFraction.floatValue else progress,
                onValueChange = { fraction ->
                    isSeeking.value = true
                    seekFraction.floatValue = fraction
                },
                onValueChangeFinished = {
                    libraryState?.seekTo((seekFraction.floatValue * state.durationMs).toLong())
                    isSeeking.value = false
                },
            )
            Row(modifier = Modifier.fillMaxWidth()) {
                Text(
                    text = TimeFormat.formatDuration(positionMs),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.labelSmall,
                )
                Spacer(Modifier.weight(1f))
                Text(
                    text = TimeFormat.formatDuration(durationMs),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.labelSmall,
                )
            }
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 6.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            IconButton(
                onClick = { libraryState?.previous() },
                modifier = Modifier.size(52.dp),
            ) {
                Icon(Icons.Filled.SkipPrevious, contentDescription = null)
            }
            Spacer(Modifier.width(18.dp))
            FilledIconButton(
                onClick = { libraryState?.togglePlayPause() },
                modifier = Modifier.size(64.dp),
            ) {
                Icon(
                    if (state.playing) Icons.Filled.Pause else Icons.Filled.PlayArrow,
                    contentDescription = null,
                )
            }
            Spacer(Modifier.width(18.dp))
            IconButton(
                onClick = { libraryState?.next() },
                modifier = Modifier.size(52.dp),
            ) {
                Icon(Icons.Filled.SkipNext, contentDescription = null)
            }
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp, vertical = 10.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            val mode = state.mode
            ModeOption(
                stringResource(2131755278),
                mode == PlaybackMode.SEQUENCE,
                { libraryState?.setPlaybackMode(PlaybackMode.SEQUENCE) },
            )
            ModeOption(
                stringResource(2131755277),
                mode == PlaybackMode.REPEAT_ONE,
                { libraryState?.setPlaybackMode(PlaybackMode.REPEAT_ONE) },
            )
            ModeOption(
                stringResource(2131755279),
                mode == PlaybackMode.SHUFFLE,
                { libraryState?.setPlaybackMode(PlaybackMode.SHUFFLE) },
            )
        }

        SectionCard(title = stringResource(2131755104)) {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                SleepTimerOption.entries.forEach { option ->
                    ModeOption(
                        option.label,
                        timerSelection.value == option,
                        {
                            // The local selection changes even when libraryState is null.
                            timerSelection.value = option
                            libraryState?.setSleepTimer(option)
                        },
                    )
                }
            }
        }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp, vertical = 6.dp),
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = stringResource(2131755298),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.labelLarge,
                )
                Spacer(Modifier.weight(1f))
                // toInt truncates, so 0.755 shows as 75%.
                Text(
                    text = "${(volume.floatValue * 100).toInt()}%",
                    color = MaterialTheme.colorScheme.primary,
                    style = MaterialTheme.typography.labelLarge,
                )
            }
            Slider(
                value = volume.floatValue,
                onValueChange = { value ->
                    volume.floatValue = value
                    libraryState?.setVolume(value)
                },
            )
        }

        Text(
            text = stringResource(2131755295, state.queue.size),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp, vertical = 6.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall,
        )
        state.error?.let { message ->
            Text(
                text = message,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp),
                color = MaterialTheme.colorScheme.error,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}
