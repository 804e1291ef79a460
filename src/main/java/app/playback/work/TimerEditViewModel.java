/*
 * Backs the timer editor. It reads timerId from the saved state and seeds a TimerEditState: a
 * fresh one for ids of 0 or below, a placeholder for an existing timer. Setters replace that state
 * with masked copies. It always launches collectLibraryCoroutine and, for a positive id, also
 * loadTimerCoroutine. UI messages leave through the events shared flow.
 */
package app.playback.work;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.library.PlayMode;
import app.library.SourceType;
import app.library2.LibraryRepository;
import app.library2.TimerRepository;
import app.timer.AlarmScheduler;

import java.time.LocalTime;
import java.util.List;

import com.galdaro.app.ui.sections.UiMessage;
import dagger.hilt.android.lifecycle.HiltViewModel;
import javax.inject.Inject;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.StateFlowKt;

@HiltViewModel
public final class TimerEditViewModel extends ViewModel {

    /**
     * Start-time shortcuts, in minutes from now.
     */
    public static final List<Integer> START_SHORTCUT_MINUTES = java.util.Arrays.asList(5, 15, 30, 60);
    public long lastTriggeredAt;
    public final TimerRepository repo;
    public final LibraryRepository songRepo;
    public final AlarmScheduler scheduler;
    /**
     * A missing saved key gives 0, which is treated as creating a new timer.
     */
    public final long timerId;
    public final MutableStateFlow<TimerEditState> mutableState;
    /**
     * Same flow object as mutableState, so any value set through either name is seen through both.
     */
    public final MutableStateFlow<TimerEditState> state;
    /**
     * No replay and a buffer of 4. When the buffer is full, DROP_OLDEST discards the oldest
     * message instead of suspending the emitter.
     */
    public final MutableSharedFlow<UiMessage> eventChannel;
    public final SharedFlow<UiMessage> events;

    @Inject
    public TimerEditViewModel(TimerRepository repo, LibraryRepository songRepo, AlarmScheduler scheduler, SavedStateHandle savedStateHandle) {
        Intrinsics.checkNotNullParameter(repo, "repo");
        Intrinsics.checkNotNullParameter(songRepo, "songRepo");
        Intrinsics.checkNotNullParameter(scheduler, "scheduler");
        Intrinsics.checkNotNullParameter(savedStateHandle, "savedStateHandle");
        this.repo = repo;
        this.songRepo = songRepo;
        this.scheduler = scheduler;
        Long savedTimerId = savedStateHandle.get("timerId");
        this.timerId = savedTimerId == null ? 0L : savedTimerId.longValue();
        LocalTime now = LocalTime.now();
        Intrinsics.checkNotNullExpressionValue(now, "now(...)");
        TimerEditState initialState;
        if(this.timerId <= 0L) {
            // A new timer starts five minutes from now.
            LocalTime start = now.plusMinutes(5);
            // plusMinutes wraps past midnight, so at 23:58 the start becomes 00:03. Mask 16370
            // leaves bits 4 and 8 clear, so that hour and minute are kept.
            initialState = new TimerEditState(start.getHour(), start.getMinute(), 16370, true);
        } else {
            // Existing timer: 16382 sets bits 4 and 8, so the start shows as 0:00 with isNew
            // false.
            initialState = new TimerEditState(0, 0, 16382, false);
        }
        MutableStateFlow<TimerEditState> stateFlow = StateFlowKt.MutableStateFlow(initialState);
        this.mutableState = stateFlow;
        this.state = stateFlow;
        MutableSharedFlow<UiMessage> channel = SharedFlowKt.MutableSharedFlow(0, 4, BufferOverflow.DROP_OLDEST);
        this.eventChannel = channel;
        this.events = FlowKt.asSharedFlow(channel);
        // Launched only after state and events are assigned, because the coroutine lambdas capture
        // this.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> CollectLibraryCoroutineKt.collectLibraryCoroutine(this, continuation));
        if(this.timerId > 0L) {
            BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> LoadTimerCoroutineKt.loadTimerCoroutine(this, continuation));
        }
    }

    public final void setDuration(int hours, int minutes) {
        MutableStateFlow<TimerEditState> stateFlow = this.mutableState;
        TimerEditState current = stateFlow.getValue();
        // 14847 is 0x39FF, which clears only bits 0x200 and 0x400, so only hours and minutes come
        // from the arguments and every other field is kept.
        stateFlow.setValue(TimerEditState.copy(current, null, 0, 0, null, false, null, null, null, hours, minutes, null, null, null, 14847));
    }

    public final void setPlayMode(PlayMode playMode) {
        MutableStateFlow<TimerEditState> stateFlow = this.mutableState;
        TimerEditState current = stateFlow.getValue();
        // 14335 is 0x37FF, which clears only bit 0x800, so playMode is the only field replaced.
        stateFlow.setValue(TimerEditState.copy(current, null, 0, 0, null, false, null, null, null, 0, 0, playMode, null, null, 14335));
    }

    public final void setSource(SourceType source) {
        MutableStateFlow<TimerEditState> stateFlow = this.mutableState;
        TimerEditState current = stateFlow.getValue();
        // 16319 is 0x3FBF, which clears only bit 0x40, so only source changes.
        stateFlow.setValue(TimerEditState.copy(current, null, 0, 0, null, false, source, null, null, 0, 0, null, null, null, 16319));
    }

    public final void setTrackIds(List ids) {
        Intrinsics.checkNotNullParameter(ids, "ids");
        MutableStateFlow<TimerEditState> stateFlow = this.mutableState;
        TimerEditState current = stateFlow.getValue();
        // 16063 is 0x3EBF, which clears bits 0x40 and 0x100. Picking tracks therefore also forces
        // the source to TRACKS in the same update.
        stateFlow.setValue(TimerEditState.copy(current, null, 0, 0, null, false, SourceType.TRACKS, null, ids, 0, 0, null, null, null, 16063));
    }
}
