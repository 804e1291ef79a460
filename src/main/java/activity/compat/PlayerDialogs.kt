/*
 * Groups Compose dialogs and screens for playback and track groups with small platform helpers,
 * all inside the companion of an abstract class whose three abstract members are left to
 * subclasses. The dialog functions keep their own edit state with remember and report results only
 * through callbacks, so closing a dialog is left to the caller; showGroupTracksScreen does this by
 * clearing its own local flags. showPlayerScreen renders a PlaybackState snapshot and forwards
 * each user action to an optional PlayerViewModel, keeping local copies of the sleep timer, seek
 * position and volume so the controls react before new state arrives. readStreamInfo probes a
 * media source with MediaExtractor and falls back field by field to a previous StreamInfo. The
 * remaining functions are stateless geometry, pointer, back-press, Handler and window helpers.
 */
package activity.compat

import android.content.Context
import android.content.ContextWrapper
import android.media.MediaExtractor
import android.media.MediaFormat
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.InputFilter
import android.util.Log
import android.view.View
import android.view.Window
import androidx.activity.BackEventCompat
import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher
import androidx.activity.OnBackPressedDispatcherOwner
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.MusicNote
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.SkipNext
import androidx.compose.material.icons.filled.SkipPrevious
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Checkbox
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilledIconButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Slider
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.isSecondaryPressed
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.node.requireLayoutCoordinates
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import chips.ModeOption
import com.galdaro.core.tag.StreamInfo
import com.galdaro.R
import app.util.Formatters
import java.lang.reflect.InvocationTargetException
import kotlin.math.max
import kotlinx.coroutines.flow.Flow
import app.group.GroupTracksViewModel
import app.library.PlayMode
import model.SleepTimerOption
import app.library.Track
import app.playback.PlaybackState
import media.ui.PlayerViewModel
import app.music.components.SnackbarMessagesEffect
import ui.ScreenTopBar
import app.music.components.SectionCard
import app.music.ui.DisplayText

/**
 * Subclasses supply the three abstract members, while every helper below lives in the companion
 * object and is called without an instance.
 */
abstract class PlayerDialogs {
    abstract fun applyInputFilters(filters: Array<InputFilter>): Array<InputFilter>
    abstract fun setDismissible(dismissible: Boolean)
    abstract fun setActive(active: Boolean)

    companion object {
        const val DEFAULT_FLAGS = 0

        // Returns the centre offset of a measured size, e.g. Size(200f, 100f) gives Offset(100f,
        // 50f); an unspecified size has no centre, so it is rejected with IllegalStateException.
        fun halfSize(size: Size): Offset {
            if (size == Size.Unspecified) {
                throw IllegalStateException("Size is unspecified")
            }
            return Offset(size.width / 2f, size.height / 2f)
        }

        // Builds a StreamInfo from the first audio track that MediaExtractor finds at url, using
        // existing as a field-by-field fallback; @JvmStatic lets Java callers reach it as a static
        // method on PlayerDialogs.
        @JvmStatic
        fun readStreamInfo(url: String, existing: StreamInfo?): StreamInfo {
            val extractor = MediaExtractor()
            // Any failure, from setDataSource on an unreadable url to a bad track format, lands in
            // the catch and yields existing, or an empty StreamInfo when there is none.
            return try {
                extractor.setDataSource(url)
                // Tracks are scanned in index order and the first whose MIME type starts with
                // audio/ is kept, so an audio track is still found after a video track; the elvis
                // return exits early with the fallback when there is no audio track, and finally
                // still releases the extractor.
                val audioFormat = (0 until extractor.trackCount)
                    .asSequence()
                    .mapNotNull { index ->
                        extractor.getTrackFormat(index)
                    }
                    .firstOrNull { fmt ->
                        fmt.getString(MediaFormat.KEY_MIME)?.startsWith("audio/") == true
                    }
                    ?: return existing ?: StreamInfo()

                // Zero or a negative value means the key was missing or unreadable, so the earlier
                // sample rate is kept; channels below follow the same rule.
                var sampleRate = audioFormat.getIntOrDefault(MediaFormat.KEY_SAMPLE_RATE)
                if (sampleRate <= 0) {
                    sampleRate = existing?.sampleRate ?: 0
                }
                var channels = audioFormat.getIntOrDefault(MediaFormat.KEY_CHANNEL_COUNT)
                if (channels <= 0) {
                    channels = existing?.channels ?: 0
                }
                // Bit rate is stored in bits per second, and integer division truncates it to
                // kbps, e.g. 320000 gives 320 and 999 gives 0; a 0 result falls back to existing
                // further down.
                val bitrateKbps = audioFormat.getIntOrDefault(MediaFormat.KEY_BIT_RATE) / 1000
                // getLong throws when the key is absent, so runCatching turns that into 0, and the
                // sample estimate then falls back.
                val durationUs = runCatching { audioFormat.getLong(MediaFormat.KEY_DURATION) }.getOrDefault(0L)
                // Sample count is the duration in microseconds times the rate, e.g. 180000000 us
                // at 44100 Hz gives 180 * 44100 = 7938000; multiplying before dividing keeps the
                // fractional second, and the Long product avoids Int overflow.
                val estimatedSamples = if (sampleRate > 0 && durationUs > 0L) {
                    durationUs * sampleRate / 1_000_000L
                } else {
                    existing?.totalSamples ?: 0L
                }

                // Bit depth is never read from the format here, so it only ever comes from
                // existing.
                StreamInfo(
                    sampleRate = sampleRate,
                    bitDepth = existing?.bitDepth ?: 0,
                    channels = channels,
                    totalSamples = estimatedSamples,
                    codec = audioFormat.getString(MediaFormat.KEY_MIME) ?: existing?.codec,
                    bitrateKbps = if (bitrateKbps > 0) bitrateKbps else existing?.bitrateKbps ?: 0,
                )
            } catch (e: Throwable) {
                existing ?: StreamInfo()
            } finally {
                // This runs on every exit path, including the early return and the catch, and any
                // failure inside release is swallowed so it cannot replace the result being
                // returned.
                runCatching { extractor.release() }
            }
        }

        /** Reads an integer key, or 0 when it is missing or unreadable. */
        private fun MediaFormat.getIntOrDefault(key: String): Int =
            if (containsKey(key)) {
                // getInteger throws if the key holds a value of another type, and runCatching
                // turns that into the same 0 that a missing key gives.
                runCatching { getInteger(key) }.getOrDefault(0)
            } else {
                0
            }

        // Shows choices as radio rows and reports a pick through onPick; picking does not close
        // the dialog, so the caller must dismiss it, and the only button is a cancel that calls
        // onDismiss.
        @Composable
        fun <T> showSingleChoiceDialog(
            title: String,
            choices: List<T>?,
            selected: T,
            onPick: (T) -> Unit,
            onDismiss: () -> Unit,
        ) {
            AlertDialog(
                onDismissRequest = onDismiss,
                confirmButton = {
                    TextButton(onClick = onDismiss) {
                        Text(stringResource(android.R.string.cancel))
                    }
                },
                title = { Text(title) },
                text = {
                    Column {
                        // A null list gives an empty body; the radio marks each choice equal to
                        // selected by ==, so every equal duplicate shows as selected.
                        choices?.forEach { choice ->
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .clickable { onPick(choice) },
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                // The radio repeats the row's click handler, so tapping either one
                                // reports the same choice.
                                RadioButton(
                                    selected = choice == selected,
                                    onClick = { onPick(choice) },
                                )
                                // Each label is the choice's toString.
                                Text(choice.toString())
                            }
                        }
                    }
                },
            )
        }

        /** Text input dialog; confirm stays disabled while the text is blank. */
        @Composable
        fun showInputDialog(
            title: String,
            hint: String,
            confirmLabel: String,
            initialValue: String = "",
            onConfirm: (String) -> Unit,
            onDismiss: () -> Unit,
        ) {
            // remember has no key, so initialValue is read only when the dialog first enters
            // composition; a later change to the argument does not reset the text the user typed.
            var name by remember { mutableStateOf(initialValue) }
            // The text reaches onConfirm untrimmed, so leading and trailing spaces are passed
            // through, e.g. " Rock " is confirmed as " Rock ".
            AlertDialog(
                onDismissRequest = onDismiss,
                confirmButton = {
                    TextButton(
                        onClick = { onConfirm(name) },
                        enabled = name.isNotBlank(),
                    ) { Text(confirmLabel) }
                },
                dismissButton = {
                    TextButton(onClick = onDismiss) {
                        Text(stringResource(android.R.string.cancel))
                    }
                },
                title = { Text(title) },
                text = {
                    OutlinedTextField(
                        value = name,
                        onValueChange = { name = it },
                        singleLine = true,
                        label = { Text(hint) },
                    )
                },
            )
        }

        // Two-button confirmation dialog whose labels are each limited to one line.
        @Composable
        fun showConfirmDialog(
            title: String,
            message: String?,
            confirmLabel: String,
            onConfirm: () -> Unit,
            onDismiss: () -> Unit,
        ) {
            // A null message becomes a null text slot, so the dialog shows only the title and
            // buttons rather than an empty body.
            AlertDialog(
                onDismissRequest = onDismiss,
                confirmButton = {
                    TextButton(onClick = onConfirm) { Text(confirmLabel, maxLines = 1) }
                },
                dismissButton = {
                    TextButton(onClick = onDismiss) {
                        Text(stringResource(android.R.string.cancel), maxLines = 1)
                    }
                },
                title = { Text(title) },
                text = message?.let {
                    { Text(text = it) }
                },
            )
        }

        // Edits title, artist and album in three fields and returns all three together on confirm;
        // the confirm button is always enabled, so blank values can be returned.
        @Composable
        fun showEditTrackDialog(
            dialogTitle: String,
            titleLabel: String,
            titleValue: String,
            artistLabel: String,
            artistValue: String,
            albumLabel: String,
            albumValue: String,
            confirmLabel: String,
            onConfirm: (String, String, String) -> Unit,
            onDismiss: () -> Unit,
        ) {
            // Each field is seeded once from its argument because remember has no key, and edits
            // stay local until confirm.
            var title by remember { mutableStateOf(titleValue) }
            var artist by remember { mutableStateOf(artistValue) }
            var album by remember { mutableStateOf(albumValue) }
            AlertDialog(
                onDismissRequest = onDismiss,
                confirmButton = {
                    TextButton(onClick = { onConfirm(title, artist, album) }) { Text(confirmLabel) }
                },
                dismissButton = {
                    TextButton(onClick = onDismiss) {
                        Text(stringResource(android.R.string.cancel))
                    }
                },
                title = { Text(dialogTitle) },
                text = {
                    Column {
                        showLabeledField(titleLabel, title) { title = it }
                        showLabeledField(artistLabel, artist) { artist = it }
                        showLabeledField(albumLabel, album) { album = it }
                    }
                },
            )
        }

        // Multi-select bottom sheet over tracks minus excludedTrackIds, with a text filter; the
        // chosen ids go to onConfirm as a set.
        @OptIn(ExperimentalMaterial3Api::class)
        @Composable
        fun showTrackPickerDialog(
            title: String,
            tracks: List<Track>,
            excludedTrackIds: Set<Long> = emptySet(),
            onConfirm: (Set<Long>) -> Unit,
            onDismiss: () -> Unit,
        ) {
            var query by remember { mutableStateOf("") }
            // The selection outlives filter changes, so ids hidden by the current query stay
            // selected and are still confirmed.
            var selected by remember { mutableStateOf(value = emptySet<Long>()) }
            // Recomputed only when tracks or the excluded set changes, since both are remember
            // keys compared by equality.
            val pickable = remember(tracks, excludedTrackIds) {
                tracks.filter { it.id !in excludedTrackIds }
            }
            val visible = remember(query, pickable) {
                // The query is trimmed and matched case-insensitively against title, artist or
                // album, e.g. "  Blue " keeps any track with blue in one of them; an all-space
                // query shows every pickable track.
                val term = query.trim()
                if (term.isEmpty()) {
                    pickable
                } else {
                    pickable.filter { track ->
                        track.title.contains(term, ignoreCase = true) ||
                            track.artist.contains(term, ignoreCase = true) ||
                            track.album.contains(term, ignoreCase = true)
                    }
                }
            }
            ModalBottomSheet(
                onDismissRequest = onDismiss,
                sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
            ) {
                Text(
                    text = title,
                    modifier = Modifier.padding(horizontal = 16.dp),
                    style = MaterialTheme.typography.titleLarge,
                )
                OutlinedTextField(
                    value = query,
                    onValueChange = { query = it },
                    singleLine = true,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                )
                // weight with fill = false lets the list shrink to its content but stop at the
                // space left over, so the confirm button below stays on screen when the list is
                // long.
                LazyColumn(modifier = Modifier.weight(1f, fill = false)) {
                    // Track ids serve as item keys, so each id must appear only once in tracks.
                    items(visible, key = { it.id }) { track ->
                        val isOn = track.id in selected
                        ListItem(
                            headlineContent = { Text(track.title) },
                            supportingContent = { Text("${track.artist} - ${track.album}") },
                            leadingContent = { Checkbox(checked = isOn, onCheckedChange = null) },
                            modifier = Modifier.clickable {
                                // isOn was read when this item was composed, so a tap removes the
                                // id if it was checked and adds it otherwise; the checkbox has no
                                // handler of its own and only mirrors this state.
                                selected = if (isOn) selected - track.id else selected + track.id
                            },
                        )
                    }
                }
                // Confirm is disabled while nothing is selected, and closing the sheet after
                // confirming is left to the caller.
                TextButton(
                    onClick = { onConfirm(selected) },
                    enabled = selected.isNotEmpty(),
                    modifier = Modifier
                        .align(Alignment.End)
                        .padding(16.dp),
                ) {
                    // The selection count is appended to the platform OK label, e.g. three picks
                    // show it followed by (3).
                    Text("${stringResource(android.R.string.ok)} (${selected.size})")
                }
            }
        }

        // Full player panel drawn from a PlaybackState snapshot; every control forwards to player,
        // so a null player leaves them changing only local state.
        @Composable
        fun showPlayerScreen(
            state: PlaybackState,
            player: PlayerViewModel?,
            onClose: () -> Unit,
        ) {
            // An index outside the queue, which includes any index into an empty queue, renders
            // nothing at all.
            val track = state.queue.getOrNull(state.index) ?: return
            val sleepTimer = state.sleep
            // A local copy of the timer choice lets a tap highlight at once; the effect below
            // resyncs it whenever the sleep minutes in state change.
            val timerSelection = remember { mutableStateOf(SleepTimerOption.from(sleepTimer.minutes)) }
            LaunchedEffect(sleepTimer.minutes) {
                timerSelection.value = SleepTimerOption.from(state.sleep.minutes)
            }
            // These two hold the drag position between onValueChange and onValueChangeFinished of
            // the progress slider.
            val isSeeking = remember { mutableStateOf(false) }
            val seekFraction = remember { mutableFloatStateOf(0f) }
            // A local volume lets the slider and the percentage follow the finger; it is
            // overwritten whenever state.volume itself changes.
            val volume = remember { mutableFloatStateOf(state.volume) }
            LaunchedEffect(state.volume) {
                volume.floatValue = state.volume
            }
            val durationMs = state.durationMs
            val positionMs = state.positionMs
            // Fraction for the slider, e.g. 30000 of 120000 ms gives 0.25; a zero duration gives
            // 0, and coerceIn keeps the value within the slider's default 0..1 range if the
            // position runs past the duration.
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
                        text = stringResource(R.string.now_playing),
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

                // Blank metadata falls back to localized placeholders, and the artist and album
                // below do the same.
                val title = if (track.title.isBlank()) stringResource(R.string.unknown) else track.title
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
                val artist = if (track.artist.isBlank()) stringResource(R.string.unknown_artist) else track.artist
                val album = if (track.album.isBlank()) stringResource(R.string.unknown) else track.album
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

                // On release the fraction is scaled by the duration, e.g. 0.5 of 240000 ms seeks
                // to 120000; isSeeking is cleared after the call so the slider returns to the
                // reported progress.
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
                            player?.seekTo((seekFraction.floatValue * state.durationMs).toLong())
                            isSeeking.value = false
                        },
                    )
                    Row(modifier = Modifier.fillMaxWidth()) {
                        Text(
                            text = Formatters.formatDuration(positionMs),
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.labelSmall,
                        )
                        Spacer(Modifier.weight(1f))
                        Text(
                            text = Formatters.formatDuration(durationMs),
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
                        onClick = { player?.previous() },
                        modifier = Modifier.size(52.dp),
                    ) {
                        Icon(Icons.Filled.SkipPrevious, contentDescription = null)
                    }
                    Spacer(Modifier.width(18.dp))
                    // The icon shows the action a tap would take: pause while playing, play
                    // otherwise.
                    FilledIconButton(
                        onClick = { player?.togglePlayPause() },
                        modifier = Modifier.size(64.dp),
                    ) {
                        Icon(
                            if (state.playing) Icons.Filled.Pause else Icons.Filled.PlayArrow,
                            contentDescription = null,
                        )
                    }
                    Spacer(Modifier.width(18.dp))
                    IconButton(
                        onClick = { player?.next() },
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
                    // A chip is highlighted only when state.mode matches it; tapping sends the
                    // mode to the player, and the highlight moves only when new state arrives.
                    val mode = state.mode
                    ModeOption(
                        stringResource(R.string.mode_sequence),
                        mode == PlayMode.SEQUENCE,
                        { player?.setPlaybackMode(PlayMode.SEQUENCE) },
                    )
                    ModeOption(
                        stringResource(R.string.mode_repeat_one),
                        mode == PlayMode.REPEAT_ONE,
                        { player?.setPlaybackMode(PlayMode.REPEAT_ONE) },
                    )
                    ModeOption(
                        stringResource(R.string.mode_shuffle),
                        mode == PlayMode.SHUFFLE,
                        { player?.setPlaybackMode(PlayMode.SHUFFLE) },
                    )
                }

                // Chips cover every SleepTimerOption in declaration order, and their highlight
                // follows timerSelection rather than state.
                SectionCard(title = stringResource(R.string.sleep_timer)) {
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        SleepTimerOption.entries.forEach { option ->
                            ModeOption(
                                option.label,
                                timerSelection.value == option,
                                {
                                    // The local selection changes even when player is null.
                                    timerSelection.value = option
                                    player?.setSleepTimer(option)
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
                            text = stringResource(R.string.volume),
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.labelLarge,
                        )
                        Spacer(Modifier.weight(1f))
                        // The percentage truncates, e.g. a volume of 0.736 shows 73%.
                        Text(
                            text = "${(volume.floatValue * 100).toInt()}%",
                            color = MaterialTheme.colorScheme.primary,
                            style = MaterialTheme.typography.labelLarge,
                        )
                    }
                    // Every drag step is sent to the player immediately, not only on release.
                    Slider(
                        value = volume.floatValue,
                        onValueChange = { value ->
                            volume.floatValue = value
                            player?.setVolume(value)
                        },
                    )
                }

                // The queue size is formatted into a localized string.
                Text(
                    text = stringResource(R.string.queue_count, state.queue.size),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 20.dp, vertical = 6.dp),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall,
                )
                // The error line appears only while state.error is non-null.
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

        // Full-width single-line field used for each row of the edit dialog; the value and its
        // updates are owned by the caller.
        @Composable
        private fun showLabeledField(
            label: String,
            value: String,
            onValueChange: (String) -> Unit,
        ) {
            OutlinedTextField(
                value = value,
                onValueChange = onValueChange,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 4.dp),
                label = { Text(label) },
                singleLine = true,
            )
        }

        // Bottom sheet that either picks an existing group by index or switches to a name field to
        // create one; both actions report through callbacks and leave closing the sheet to the
        // caller.
        @OptIn(ExperimentalMaterial3Api::class)
        @Composable
        fun showGroupPickerDialog(
            groups: List<String>,
            selectedIndex: Int,
            onPick: (Int) -> Unit,
            onCreate: (String) -> Unit,
            onDismiss: () -> Unit,
        ) {
            // newMode is only ever set to true here, so once the user chooses to create, the list
            // stays hidden for as long as the sheet remains composed.
            var newMode by remember { mutableStateOf(false) }
            var newName by remember { mutableStateOf("") }
            ModalBottomSheet(
                onDismissRequest = onDismiss,
                sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
            ) {
                if (newMode) {
                    OutlinedTextField(
                        value = newName,
                        onValueChange = { newName = it },
                        singleLine = true,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp),
                    )
                    // The name is trimmed before onCreate, e.g. " Road " arrives as "Road"; both
                    // the enabled check and the empty check reject all-space input.
                    TextButton(
                        onClick = {
                            val name = newName.trim()
                            if (name.isNotEmpty()) onCreate(name)
                        },
                        enabled = newName.isNotBlank(),
                    ) { Text("Create & add") }
                } else {
                    // The radio marks the row whose index equals selectedIndex, so an out-of-range
                    // index such as -1 marks none.
                    groups.forEachIndexed { index, group ->
                        ListItem(
                            headlineContent = { Text(group) },
                            leadingContent = { RadioButton(selected = index == selectedIndex, onClick = null) },
                            modifier = Modifier.clickable { onPick(index) },
                        )
                    }
                    TextButton(onClick = { newMode = true }) { Text("New playlist") }
                }
            }
        }

        // Packs the raw bits of first into the high 32 bits and those of second into the low 32,
        // e.g. 1.0f and 0f give 0x3F80000000000000.
        fun packFloats(first: Float, second: Float): Long {
            val high = java.lang.Float.floatToRawIntBits(first).toLong()
            // The mask is needed because toLong sign-extends: -0.0f has bits 0x80000000, which
            // would become 0xFFFFFFFF80000000 and overwrite every bit taken from first.
            return (java.lang.Float.floatToRawIntBits(second).toLong() and 0xffffffffL) or (high shl 32)
        }

        // Screen for one group's tracks, fed by GroupTracksViewModel; a non-empty selection
        // switches it to a select mode with a delete action, and menu items open the add, rename
        // and delete dialogs through local flags.
        @OptIn(ExperimentalFoundationApi::class)
        @Composable
        fun showGroupTracksScreen(
            onBack: () -> Unit,
            onOpenDetail: (Long) -> Unit,
        ) {
            val viewModel: GroupTracksViewModel = hiltViewModel()
            // Both flows are collected with lifecycle awareness, so collection pauses while the
            // screen is below the started state.
            val uiState = viewModel.uiState.collectAsStateWithLifecycle()
            val selection = viewModel.selection.collectAsStateWithLifecycle()
            val snackbarHostState = remember { SnackbarHostState() }
            val showAddTracksDialog = remember { mutableStateOf(false) }
            val showRenameDialog = remember { mutableStateOf(false) }
            val showDeleteDialog = remember { mutableStateOf(false) }
            val menuExpanded = remember { mutableStateOf(false) }
            // Messages from the view model are shown in the snackbar host drawn at the bottom of
            // the Box.
            SnackbarMessagesEffect(viewModel.messages, snackbarHostState)
            // Select mode has no flag of its own; it is on exactly while the selection set is
            // non-empty, so clearing the last selected track leaves it.
            val selectionActive = selection.value.isNotEmpty()

            Box(modifier = Modifier.fillMaxSize()) {
                Column(modifier = Modifier.fillMaxSize()) {
                    // In select mode the bar shows the count and a delete for the selection, and
                    // hides the back button and the menu.
                    if (selectionActive) {
                        ScreenTopBar(
                            title = stringResource(R.string.selected_count, selection.value.size),
                            actions = {
                                IconButton(onClick = { viewModel.removeSelected() }) {
                                    Icon(Icons.Filled.Delete, contentDescription = null)
                                }
                            },
                        )
                    } else {
                        ScreenTopBar(
                            title = uiState.value.title,
                            subtitle = stringResource(R.string.group_track_count, uiState.value.tracks.size),
                            navigationIcon = {
                                IconButton(onClick = onBack) {
                                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                                }
                            },
                            actions = {
                                Box {
                                    IconButton(onClick = { menuExpanded.value = true }) {
                                        Icon(Icons.Filled.MoreVert, contentDescription = null)
                                    }
                                    // Each menu item closes the menu before raising its dialog
                                    // flag, so the menu is not left open behind the dialog.
                                    DropdownMenu(
                                        expanded = menuExpanded.value,
                                        onDismissRequest = { menuExpanded.value = false },
                                    ) {
                                        DropdownMenuItem(
                                            text = { Text(stringResource(R.string.group_add_tracks)) },
                                            onClick = {
                                                menuExpanded.value = false
                                                showAddTracksDialog.value = true
                                            },
                                        )
                                        DropdownMenuItem(
                                            text = { Text(stringResource(R.string.action_rename)) },
                                            onClick = {
                                                menuExpanded.value = false
                                                showRenameDialog.value = true
                                            },
                                        )
                                        DropdownMenuItem(
                                            text = { Text(stringResource(R.string.action_delete)) },
                                            onClick = {
                                                menuExpanded.value = false
                                                showDeleteDialog.value = true
                                            },
                                        )
                                    }
                                }
                            },
                        )
                    }
                    if (uiState.value.tracks.isEmpty()) {
                        DisplayText(stringResource(R.string.library_empty))
                    } else {
                        LazyColumn(modifier = Modifier.fillMaxSize()) {
                            items(uiState.value.tracks) { track ->
                                ListItem(
                                    headlineContent = { Text(track.title) },
                                    supportingContent = { Text(track.artist) },
                                    leadingContent = if (selectionActive) {
                                        { Checkbox(checked = track.id in selection.value, onCheckedChange = null) }
                                    } else {
                                        null
                                    },
                                    trailingContent = {
                                        IconButton(onClick = { onOpenDetail(track.id) }) { Icon(Icons.Filled.MoreVert, contentDescription = null) }
                                    },
                                    modifier = Modifier.combinedClickable(onLongClick = { viewModel.toggleSelection(track.id) }) {
                                        // A long press always toggles selection; a plain tap
                                        // toggles while select mode is on and plays the track
                                        // otherwise, so the first long press is what enters select
                                        // mode.
                                        if (selectionActive) viewModel.toggleSelection(track.id) else viewModel.play(track.id)
                                    },
                                )
                            }
                        }
                    }
                }
                SnackbarHost(snackbarHostState, Modifier.align(Alignment.BottomCenter))
            }

            // The dialogs are composed after the main Box, and each one clears its own flag on
            // confirm or dismiss.
            if (showAddTracksDialog.value) {
                // Tracks already in the group are excluded from the candidates, so none of them
                // can be picked again.
                val existingIds = uiState.value.tracks.map { it.id }.toSet()
                showTrackPickerDialog(
                    title = stringResource(R.string.group_add_tracks),
                    tracks = uiState.value.candidates,
                    excludedTrackIds = existingIds,
                    onConfirm = { ids ->
                        viewModel.addTracks(ids)
                        showAddTracksDialog.value = false
                    },
                    onDismiss = { showAddTracksDialog.value = false },
                )
            }
            if (showRenameDialog.value) {
                // The current title seeds the field; because the input dialog remembers its text
                // without a key, each reopening starts from the title at that moment.
                showInputDialog(
                    title = stringResource(R.string.action_rename),
                    hint = stringResource(R.string.group_name_hint),
                    confirmLabel = stringResource(R.string.action_save),
                    initialValue = uiState.value.title,
                    onConfirm = { name ->
                        viewModel.rename(name)
                        showRenameDialog.value = false
                    },
                    onDismiss = { showRenameDialog.value = false },
                )
            }
            if (showDeleteDialog.value) {
                // The group's title serves as the message; confirming deletes, clears the flag and
                // then calls onBack to leave the screen of the deleted group.
                showConfirmDialog(
                    title = stringResource(R.string.action_delete),
                    message = uiState.value.title,
                    confirmLabel = stringResource(R.string.action_delete),
                    onConfirm = {
                        viewModel.delete()
                        showDeleteDialog.value = false
                        onBack()
                    },
                    onDismiss = { showDeleteDialog.value = false },
                )
            }
        }

        /** Waits for a secondary-button event in which every pointer went down unconsumed. */
        suspend fun AwaitPointerEventScope.awaitSecondaryDown(): PointerInputChange {
            // Loops over Main-pass events until one holds a secondary button and has every change
            // newly pressed and unconsumed; events failing either test, such as moves or primary
            // presses, are skipped.
            while (true) {
                val event = awaitPointerEvent(PointerEventPass.Main)
                if (event.buttons.isSecondaryPressed &&
                    event.changes.all { !it.isConsumed && !it.previousPressed && it.pressed }
                ) {
                    // The first change of that event is returned, even when several pointers went
                    // down together.
                    return event.changes[0]
                }
            }
        }

        /** Whether [position], in root coordinates, lies within this attached node's bounds. */
        fun DelegatableNode.containsPosition(position: Offset): Boolean {
            // A detached node, or one whose layout coordinates are detached, reports false before
            // any bounds are read.
            if (!node.isAttached) return false
            val coordinates = requireLayoutCoordinates()
            if (!coordinates.isAttached) return false
            val size = coordinates.size
            // Bounds are the node's size placed at its root offset, with inclusive edges: a node
            // at left 10 with width 100 contains x from 10 to 110.
            val topLeft = coordinates.localToRoot(Offset.Zero)
            val left = topLeft.x
            val top = topLeft.y
            val bottom = size.height + top
            val x = position.x
            if (left <= x && x <= size.width + left) {
                val y = position.y
                if (top <= y && y <= bottom) {
                    return true
                }
            }
            return false
        }

        // Registers an enabled callback tied to owner's lifecycle; the lambda runs with the
        // callback as receiver, so it can set isEnabled to false or call remove() to let later
        // back presses go elsewhere.
        fun OnBackPressedDispatcher.addBackCallback(
            owner: LifecycleOwner,
            onBackPressed: OnBackPressedCallback.() -> Unit,
        ) {
            addCallback(owner, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    onBackPressed(this)
                }
            })
        }

        // Throws NullPointerException with message when value is null; any non-null value returns
        // normally.
        fun checkValueNotNull(value: Any?, message: String) {
            if (value == null) {
                throw NullPointerException(message)
            }
        }

        // Returns a Handler on the given looper whose messages are marked asynchronous; API 28 and
        // later use the public factory.
        fun createAsyncHandler(looper: Looper): Handler {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                return Handler.createAsync(looper)
            }
            // Earlier versions reach the three-argument constructor by reflection, passing no
            // callback and true for the boolean.
            try {
                return Handler::class.java
                    .getDeclaredConstructor(Looper::class.java, Handler.Callback::class.java, java.lang.Boolean.TYPE)
                    .newInstance(looper, null, true)
            } catch (e: InvocationTargetException) {
                // An exception thrown inside the constructor is unwrapped and rethrown as itself
                // when unchecked, or wrapped otherwise, so the caller sees the real cause rather
                // than the reflection wrapper.
                when (val cause = e.cause) {
                    is RuntimeException -> throw cause
                    is Error -> throw cause
                    else -> throw RuntimeException(cause)
                }
            } catch (e: ReflectiveOperationException) {
                // If the constructor cannot be found or called, a plain Handler on the same looper
                // is returned after logging, and its messages are then not asynchronous.
                Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
                return Handler(looper)
            }
        }

        // Picks between the window API and decor view flags according to the SDK level.
        fun setDecorFitsSystemWindows(window: Window, decorFitsSystemWindows: Boolean) {
            when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM -> {
                    window.setDecorFitsSystemWindows(decorFitsSystemWindows)
                }
                // From API 30 the window method takes the flag directly.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
                    window.setDecorFitsSystemWindows(decorFitsSystemWindows)
                }
                else -> {
                    // Clears or sets LAYOUT_STABLE | LAYOUT_HIDE_NAVIGATION | LAYOUT_FULLSCREEN.
                    val decorView = window.decorView
                    @Suppress("DEPRECATION")
                    val visibility = decorView.systemUiVisibility
                    // Fitting clears the mask with and plus inv and leaves the other visibility
                    // bits alone, while not fitting ors the mask in, e.g. a visibility of 0x1
                    // becomes 0x701.
                    @Suppress("DEPRECATION")
                    decorView.systemUiVisibility =
                        if (decorFitsSystemWindows) visibility and 0x700.inv() else visibility or 0x700
                }
            }
        }

        // Shrinks each axis of a corner radius by inset and clamps it at zero, e.g. radius (12, 8)
        // with inset 10 gives (2, 0), so an inner rounded shape never gets a negative radius.
        fun insetCornerRadius(inset: Float, radius: CornerRadius): CornerRadius =
            CornerRadius(max(0f, radius.x - inset), max(0f, radius.y - inset))
    }
}
