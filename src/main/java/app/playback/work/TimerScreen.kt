/*
 * Draws the timer editor in Compose and turns each user action into a change of the
 * TimerEditViewModel's state. TimerEditScreen lays the cards out in a scrolling column, delegating
 * the start time, source and duration cards to their own composables. It keeps three booleans that
 * decide which picker dialog is drawn after the column. Most edits go straight through
 * mutableState.update, while duration, play mode, source and track changes go through view-model
 * setters, and the two top-bar buttons go through OnDoneAction. View-model messages reach the
 * SnackbarHost through EventEffect, and small helpers format times and share the card, chip-row
 * and top-bar layout.
 */
package app.playback.work

import activity.compat.PlayerDialogs
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TimePicker
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.library.PlayDuration
import app.library.PlayMode
import app.library.SourceType
import app.library.TimerRepeat
import app.library.TimerRule
import app.library.TimerRules
import app.music.ui.DisplayText
import app.music.components.SettingRow
import app.music.ui.DividerLine
import app.music.ui.TrackItem
import app.music.ui.repeatModeLabel
import chips.ModeOption
import com.galdaro.R
import com.galdaro.app.ui.sections.UiMessage
import font.compat.ValuePair
import java.text.SimpleDateFormat
import java.time.LocalTime
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.update

/** 重复方式的四个选项，按此顺序显示。 */
@JvmField
val repeatOptions: List<TimerRepeat> = listOf(TimerRepeat.ONCE, TimerRepeat.DAILY, TimerRepeat.WEEKDAYS, TimerRepeat.WEEKENDS)

/**
 * Zero-pads both fields to two digits, e.g. hour 7 and minute 5 give "07:05". Locale.US keeps the
 * digits ASCII whatever the device locale.
 */
internal fun formatTime(hour: Int, minute: Int): String = String.format(Locale.US, "%02d:%02d", hour, minute)

/**
 * Formats in the device's default time zone as month-day and 24-hour time, without a year. A new
 * formatter is made on every call.
 */
internal fun formatDateTime(millis: Long): String = SimpleDateFormat("MM-dd HH:mm", Locale.US).format(Date(millis))

/** 选时间的对话框：时、分只在第一次组合时取自参数，之后的改动留在选择器里。 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TimePickerDialog(hour: Int, minute: Int, onConfirm: (Int, Int) -> Unit, onDismiss: () -> Unit) {
    // is24Hour keeps the dial in the same 24-hour form that formatTime prints.
    val picker = rememberTimePickerState(initialHour = hour, initialMinute = minute, is24Hour = true)
    // Only the confirm button reads the picker. Cancel and a tap outside both call onDismiss, so
    // the caller's state stays as it was.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = { onConfirm(picker.hour, picker.minute) }) { Text(stringResource(R.string.common_confirm)) }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { Text(stringResource(android.R.string.cancel)) }
        },
        title = { Text(stringResource(R.string.timer_start_time)) },
        text = { TimePicker(state = picker) },
    )
}

/** 把 view model 发来的提示逐条显示为 Snackbar。 */
@Composable
fun EventEffect(events: Flow<UiMessage>, snackbarHostState: SnackbarHostState) {
    val context = LocalContext.current
    // Keyed on the flow: collection starts when EventEffect enters composition, restarts if a
    // different flow is passed, and is cancelled when it leaves.
    LaunchedEffect(events) {
        // showSnackbar suspends until the current snackbar is dismissed, so messages queue and
        // show one at a time. Each message's args are spread into getString as format arguments
        // for its resId.
        events.collect { snackbarHostState.showSnackbar(context.getString(it.resId, *it.args.toTypedArray())) }
    }
}

/** 编辑一条定时（timerId 为 0 时新建）；onBack 离开本页。 */
@Composable
fun TimerEditScreen(onBack: () -> Unit) {
    val viewModel: TimerEditViewModel = hiltViewModel()
    // Every new editor state recomposes the screen. state below is the snapshot for this
    // composition, while lambdas that run later read editState.value afresh.
    val editState = viewModel.state.collectAsState()
    val snackbarHostState = remember { SnackbarHostState() }
    // These three flags are plain composition state. A click sets one, and the matching dialog
    // after the column is drawn while it is true and closes by setting it back to false.
    val showTimePicker = remember { mutableStateOf(false) }
    val showGroupPicker = remember { mutableStateOf(false) }
    val showTrackPicker = remember { mutableStateOf(false) }
    val state = editState.value
    // The preview is recomputed only when the time, repeat or switch changes, not as the clock moves.
    val nextTrigger = remember(state.hour, state.minute, state.repeat, state.enabled) {
        // The rule carries the editor's enabled flag, repeat and start minute of day, e.g. 22:15
        // gives 1335. Its other fields are fixed, and the current wall-clock time is the reference
        // instant.
        TimerRules.nextTriggerTime(
            TimerRule(0L, "preview", state.enabled, state.hour * 60 + state.minute, state.repeat, 0L, SourceType.ALL, null, emptyList(), PlayMode.SEQUENCE, 0L),
            System.currentTimeMillis(),
        )
    }
    EventEffect(viewModel.events, snackbarHostState)
    // The Box lets the snackbar host sit over the bottom of the scrolling column.
    Box(Modifier.fillMaxSize()) {
        Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
            TimerTopBar(stringResource(if (state.isNew) R.string.timer_new else R.string.timer_title), formatTime(state.hour, state.minute), onBack) {
                // Each click builds a new OnDoneAction with the view model and onBack and runs it
                // at once. The delete icon passes 0 and the save button passes 1.
                IconButton(onClick = { OnDoneAction(viewModel, onBack, 0).invoke() }) {
                    Icon(Icons.Filled.Delete, contentDescription = stringResource(R.string.action_delete))
                }
                TextButton(onClick = { OnDoneAction(viewModel, onBack, 1).invoke() }) { Text(stringResource(R.string.action_save)) }
            }
            TimerSection(stringResource(R.string.timer_name)) {
                // Every keystroke stores the name exactly as typed; trimming happens only when the
                // rule is saved.
                OutlinedTextField(
                    value = state.name,
                    onValueChange = { name -> viewModel.mutableState.update { it.copy(name = name) } },
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 14.dp, vertical = 6.dp),
                    placeholder = { Text(stringResource(R.string.timer_name_hint)) },
                    singleLine = true,
                )
            }
            TimerSection(null) { StartTimeSection(viewModel, state, nextTrigger, showTimePicker) }
            // With the four options, chunked(2) gives two rows: ONCE and DAILY, then WEEKDAYS and
            // WEEKENDS.
            TimerSection(stringResource(R.string.timer_repeat)) {
                // Two chips a row.
                repeatOptions.chunked(2).forEach { row ->
                    ChipRow {
                        row.forEach { repeat ->
                            ModeOption(repeatModeLabel(repeat), state.repeat == repeat) {
                                viewModel.mutableState.update { it.copy(repeat = repeat) }
                            }
                        }
                    }
                }
                Spacer(Modifier.height(6.dp))
            }
            TimerSection(stringResource(R.string.timer_source)) { SourceSection(viewModel, state, showGroupPicker, showTrackPicker) }
            TimerSection(stringResource(R.string.timer_duration)) {
                // Each picker keeps the other half of the duration as the state holds it when picked.
                DurationPicker(
                    state.hours,
                    state.minutes,
                    onHoursChange = { viewModel.setDuration(it, editState.value.minutes) },
                    onMinutesChange = { viewModel.setDuration(editState.value.hours, it) },
                )
                Spacer(Modifier.height(6.dp))
            }
            // Untitled card for the play mode. The chip equal to state.playMode is selected, and
            // clicks go through setPlayMode.
            TimerSection(null) {
                ChipRow {
                    ModeOption(stringResource(R.string.mode_sequence), state.playMode == PlayMode.SEQUENCE) { viewModel.setPlayMode(PlayMode.SEQUENCE) }
                    ModeOption(stringResource(R.string.mode_repeat_one), state.playMode == PlayMode.REPEAT_ONE) { viewModel.setPlayMode(PlayMode.REPEAT_ONE) }
                    ModeOption(stringResource(R.string.mode_shuffle), state.playMode == PlayMode.SHUFFLE) { viewModel.setPlayMode(PlayMode.SHUFFLE) }
                }
                Spacer(Modifier.height(6.dp))
            }
        }
        SnackbarHost(snackbarHostState, Modifier.align(Alignment.BottomCenter))
    }
    // The picker starts from the state's time each time it opens.
    if (showTimePicker.value) {
        // Confirm writes hour and minute in a single update and closes the dialog. Dismissing
        // closes it without touching the state.
        TimePickerDialog(
            state.hour,
            state.minute,
            onConfirm = { hour, minute ->
                viewModel.mutableState.update { it.copy(hour = hour, minute = minute) }
                showTimePicker.value = false
            },
            onDismiss = { showTimePicker.value = false },
        )
    }
    if (showGroupPicker.value) {
        // The groups become value pairs of groupId and name. The current group is preselected only
        // when one has a matching ID; otherwise nothing is.
        val options = state.groups.map { ValuePair(it.groupId, it.name) }
        // A null pick only closes the dialog. A real pick sets source to GROUP and the group ID
        // together in one update.
        PlayerDialogs.showSingleChoiceDialog(
            stringResource(R.string.timer_source),
            options,
            options.firstOrNull { it.value == state.groupId },
            onPick = { choice ->
                choice?.let { picked -> viewModel.mutableState.update { it.copy(source = SourceType.GROUP, groupId = picked.value) } }
                showGroupPicker.value = false
            },
            onDismiss = { showGroupPicker.value = false },
        )
    }
    if (showTrackPicker.value) {
        // Nothing is preselected: the tracks picked replace the chosen ones.
        PlayerDialogs.showTrackPickerDialog(
            title = stringResource(R.string.timer_source_tracks),
            tracks = state.library,
            onConfirm = { ids ->
                viewModel.setTrackIds(ids.toList())
                showTrackPicker.value = false
            },
            onDismiss = { showTrackPicker.value = false },
        )
    }
}

/** 开始时间卡片：时间行、几分钟后开始的快捷项、下次开始的时间、启用开关。 */
@Composable
private fun StartTimeSection(viewModel: TimerEditViewModel, state: TimerEditState, nextTrigger: Long, showTimePicker: MutableState<Boolean>) {
    // The row's click lambda only raises the flag, and TimerEditScreen then draws the time picker
    // dialog.
    SettingRow(stringResource(R.string.timer_start_time), formatTime(state.hour, state.minute), { showTimePicker.value = true }) {
        Icon(Icons.Filled.Edit, contentDescription = null, tint = MaterialTheme.colorScheme.onSurfaceVariant)
    }
    // Shortcut chips scroll sideways when they overflow and use 2 dp vertical padding instead of
    // ChipRow's default 4.
    ChipRow(Modifier.horizontalScroll(rememberScrollState()), vertical = 2) {
        // Label examples: 45 uses the minutes string, 120 uses the hours string with 2, and 90
        // stays in minutes because it is not a whole number of hours.
        for (minutes in TimerEditViewModel.START_SHORTCUT_MINUTES) {
            // Whole hours are labelled in hours.
            val label = if (minutes >= 60 && minutes % 60 == 0) stringResource(R.string.timer_preset_hours, minutes / 60) else stringResource(R.string.timer_preset_minutes, minutes)
            // Shortcut chips are never shown selected. A click reads the device clock at that
            // moment, and plusMinutes wraps past midnight, e.g. 23:50 plus 30 gives 00:20.
            ModeOption(label, false) {
                val start = LocalTime.now().plusMinutes(minutes.toLong())
                viewModel.mutableState.update { it.copy(hour = start.hour, minute = start.minute) }
            }
        }
    }
    Text(
        stringResource(R.string.timer_next_start, formatDateTime(nextTrigger)),
        Modifier.padding(start = 16.dp, top = 2.dp),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.bodySmall,
    )
    Spacer(Modifier.height(6.dp))
    Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(stringResource(R.string.timer_enabled), Modifier.weight(1f), style = MaterialTheme.typography.bodyLarge)
        // The switch only edits the editor state; nothing is scheduled or cancelled from here.
        Switch(checked = state.enabled, onCheckedChange = { enabled -> viewModel.mutableState.update { it.copy(enabled = enabled) } })
    }
}

/** 曲目来源：全部 / 分组 / 选定曲目，下面是所选内容。 */
@Composable
private fun SourceSection(viewModel: TimerEditViewModel, state: TimerEditState, showGroupPicker: MutableState<Boolean>, showTrackPicker: MutableState<Boolean>) {
    // setSource runs before the picker opens, so dismissing the group or track picker does not
    // undo that call. The ALL chip opens no picker.
    ChipRow {
        ModeOption(stringResource(R.string.timer_source_all), state.source == SourceType.ALL) { viewModel.setSource(SourceType.ALL) }
        ModeOption(stringResource(R.string.tab_groups), state.source == SourceType.GROUP) {
            viewModel.setSource(SourceType.GROUP)
            showGroupPicker.value = true
        }
        ModeOption(stringResource(R.string.timer_source_tracks), state.source == SourceType.TRACKS) {
            viewModel.setSource(SourceType.TRACKS)
            showTrackPicker.value = true
        }
    }
    when (state.source) {
        SourceType.ALL -> Text(
            stringResource(R.string.timer_source_all),
            Modifier.padding(horizontal = 16.dp, vertical = 6.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall,
        )
        SourceType.GROUP -> {
            // No matching group (or none chosen) gives an empty name.
            val name = state.groups.firstOrNull { it.groupId == state.groupId }?.name
            SettingRow(stringResource(R.string.timer_source_group, name ?: ""), null, { showGroupPicker.value = true })
        }
        SourceType.TRACKS -> {
            // The count includes ids with no track in the library; the list below skips them.
            SettingRow(stringResource(R.string.timer_source_tracks), stringResource(R.string.selected_count, state.trackIds.size), { showTrackPicker.value = true })
            // Keeps the order of trackIds and looks each ID up in the library by linear search,
            // dropping IDs with no track.
            val chosen = state.trackIds.mapNotNull { id -> state.library.firstOrNull { it.id == id } }
            // Also empty while library is still the empty list the editor starts with, before the
            // library flow has been collected.
            if (chosen.isEmpty()) {
                DisplayText(stringResource(R.string.timer_tracks_empty))
            } else {
                DividerLine()
                // The close button passes every ID except this track's to setTrackIds, using this
                // composition's trackIds. Tapping the row itself opens the track picker.
                chosen.forEach { track ->
                    TrackItem(track, inPlaylist = false, onClick = { showTrackPicker.value = true }, trailing = {
                        IconButton(onClick = { viewModel.setTrackIds(state.trackIds.filter { it != track.id }) }) {
                            Icon(Icons.Filled.Close, contentDescription = null)
                        }
                    })
                    DividerLine()
                }
            }
        }
    }
}

/** 播放时长：小时（0–12）与分钟（PlayDuration 的几档）。 */
@Composable
private fun DurationPicker(hours: Int, minutes: Int, onHoursChange: (Int) -> Unit, onMinutesChange: (Int) -> Unit) {
    // Each hour in HOURS_RANGE gets a chip, and only the one equal to hours is selected.
    ChipRow(Modifier.horizontalScroll(rememberScrollState())) {
        for (value in PlayDuration.HOURS_RANGE) {
            ModeOption(stringResource(R.string.timer_duration_hours, value), hours == value) { onHoursChange(value) }
        }
    }
    ChipRow(Modifier.horizontalScroll(rememberScrollState())) {
        for (value in PlayDuration.MINUTE_OPTIONS) {
            // The cast requires every MINUTE_OPTIONS element to be an Int, otherwise a
            // ClassCastException is thrown during composition. If minutes matches no option, no
            // minute chip is selected.
            val option = value as Int
            ModeOption(stringResource(R.string.timer_duration_minutes, option), minutes == option) { onMinutesChange(option) }
        }
    }
}

/**
 * Back button, then the title and subtitle filling the free width, then the caller's actions at
 * the end of the row.
 */
@Composable
private fun TimerTopBar(title: String, subtitle: String, onBack: () -> Unit, actions: @Composable RowScope.() -> Unit) {
    Row(Modifier.fillMaxWidth().padding(horizontal = 4.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        IconButton(onClick = onBack) {
            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.action_back))
        }
        Column(Modifier.weight(1f)) {
            Text(title, style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.SemiBold)
            Text(subtitle, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
        }
        actions()
    }
}

/**
 * Rounded surfaceVariant card with 16 dp side margins. A null title leaves out the heading, so the
 * content starts at the top.
 */
@Composable
private fun TimerSection(title: String?, content: @Composable ColumnScope.() -> Unit) {
    Surface(
        Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 6.dp),
        shape = RoundedCornerShape(16.dp),
        color = MaterialTheme.colorScheme.surfaceVariant,
    ) {
        Column(Modifier.padding(vertical = 8.dp)) {
            if (title != null) {
                Text(
                    title,
                    Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
                    color = MaterialTheme.colorScheme.primary,
                    style = MaterialTheme.typography.titleSmall,
                )
            }
            content()
        }
    }
}

/**
 * The caller's modifier sits after fillMaxWidth and before the padding. With horizontalScroll, the
 * 16 dp side padding therefore scrolls with the chips while the viewport stays full width.
 */
@Composable
private fun ChipRow(modifier: Modifier = Modifier, vertical: Int = 4, content: @Composable RowScope.() -> Unit) {
    Row(
        Modifier.fillMaxWidth().then(modifier).padding(horizontal = 16.dp, vertical = vertical.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        content = content,
    )
}
