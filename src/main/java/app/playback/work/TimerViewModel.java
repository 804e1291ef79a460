/*
 * Backs the timer list screen. It combines stored rules, library groups and a set of
 * system-permission checks into one TimerListState flow, and exposes a message stream plus the
 * repository and scheduler for the helpers that act on single rules. The checks live in
 * gatesState, which refresh fills; the constructor calls refresh once, and since it is public it
 * can be run again. uiState collects its sources only while observed and keeps going for five
 * seconds after the last subscriber leaves.
 */
package app.playback.work;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.library2.LibraryRepository;
import app.library2.TimerRepository;
import app.timer.AlarmScheduler;
import app.timer.TimerExecutor;

import com.galdaro.app.ui.sections.UiMessage;
import dagger.hilt.android.lifecycle.HiltViewModel;
import dagger.hilt.android.qualifiers.ApplicationContext;
import java.util.List;
import javax.inject.Inject;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

@HiltViewModel
public final class TimerViewModel extends ViewModel {
    /**
     * repo and scheduler are read by setRuleEnabledCoroutine and stopRuleCoroutine through the
     * view model.
     */
    public final TimerRepository repo;
    public final AlarmScheduler scheduler;
    public final TimerExecutor timerPlayback;
    /**
     * Holds the latest check results plus whether the exact-alarm prompt was shown. refresh writes
     * it only through compareAndSet.
     */
    public final MutableStateFlow<Gates> gatesState;
    /**
     * With replay 0, a message emitted while nobody collects is lost. While subscribers are
     * present, up to 4 messages wait in the buffer.
     */
    public final MutableSharedFlow<UiMessage> eventChannel;
    public final SharedFlow<UiMessage> events;
    /**
     * Emits nothing new until repo.timers and the groups flow have each emitted, since combine
     * waits for every source. The Long.MAX_VALUE replay expiration keeps the last value after the
     * 5 s stop instead of falling back to the initial state.
     */
    public final StateFlow<TimerListState> uiState;

    @Inject
    public TimerViewModel(@ApplicationContext Context context, TimerRepository repo, LibraryRepository songRepo, AlarmScheduler scheduler, TimerExecutor timerPlayback) {
        super();
        // A null argument throws here at once, naming the parameter.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(repo, "repo");
        Intrinsics.checkNotNullParameter(songRepo, "songRepo");
        Intrinsics.checkNotNullParameter(scheduler, "scheduler");
        Intrinsics.checkNotNullParameter(timerPlayback, "timerPlayback");
        this.repo = repo;
        this.scheduler = scheduler;
        this.timerPlayback = timerPlayback;
        // Start by assuming everything is granted, with nothing prompted and nothing restricted.
        // refresh replaces these values right after construction.
        this.gatesState = StateFlowKt.MutableStateFlow(new Gates(true, true, true, false, false));
        // When the buffer is full, the oldest event is dropped instead of holding up the sender.
        this.eventChannel = SharedFlowKt.MutableSharedFlow(0, 4, BufferOverflow.DROP_OLDEST);
        // events is the read-only view the screen collects.
        this.events = FlowKt.asSharedFlow(this.eventChannel);
        // The initial TimerListState has empty lists and the same default flags as gatesState, so the first
        // screen matches it until real data arrives.
        // The transform is ScreenStateCombiner's: TimerListState takes backgroundRestricted
        // before exactAlarmPromptShown, the reverse of the Gates field order.
        this.uiState = FlowKt.stateIn(FlowKt.combine(repo.timers, songRepo.getGroups(), this.gatesState, (timers, groups, gates, continuation) ->
                new TimerListState(timers, groups, gates.exactAlarm, gates.batteryOptimizationIgnored, gates.notifications, gates.backgroundRestricted, gates.exactAlarmPromptShown)),
                ViewModelKt.getViewModelScope(this), SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE), new TimerListState(CollectionsKt.emptyList(), CollectionsKt.emptyList(), true, true, true, false, false));
        // Runs once here so the defaults above are replaced by live values.
        refresh();
    }

    // Each check falls back to a default when the scheduler call fails.
    public final void refresh() {
        MutableStateFlow<Gates> gatesState;
        Gates gates;
        Object exact;
        boolean exactOk;
        boolean batteryOk;
        boolean notifOk;
        boolean restricted;
        // The value is read, all four checks run, and the result is written with compareAndSet
        // against that read. If gatesState changed in between, the whole pass repeats. Mask 8
        // keeps exactAlarmPromptShown, so the false passed for it is ignored.
        do {
            gatesState = this.gatesState;
            // gates is the snapshot that compareAndSet later checks. MutableStateFlow compares
            // with equals, so a concurrent write of an equal Gates does not force another pass.
            gates = gatesState.getValue();
            Object checkResult;
            try {
                // Any Throwable, Errors included, is caught and wrapped as a Result failure, then
                // replaced by true. For example, a throwing canScheduleExactAlarms leaves exactOk
                // true.
                exact = this.scheduler.canScheduleExactAlarms();
            } catch (Throwable th) {
                exact = ResultKt.createFailure(th);
            }
            if (exact instanceof Result.Failure) {
                exact = true;
            }
            exactOk = ((Boolean) exact).booleanValue();
            try {
                checkResult = this.scheduler.isIgnoringBatteryOptimizations();
            } catch (Throwable th) {
                checkResult = ResultKt.createFailure(th);
            }
            if (checkResult instanceof Result.Failure) {
                checkResult = true;
            }
            // Each retry pass runs all four scheduler queries again, always in the same order.
            batteryOk = ((Boolean) checkResult).booleanValue();
            try {
                checkResult = this.scheduler.areNotificationsEnabled();
            } catch (Throwable th) {
                checkResult = ResultKt.createFailure(th);
            }
            if (checkResult instanceof Result.Failure) {
                checkResult = true;
            }
            notifOk = ((Boolean) checkResult).booleanValue();
            try {
                checkResult = this.scheduler.isBackgroundRestricted();
            } catch (Throwable th) {
                checkResult = ResultKt.createFailure(th);
            }
            // Unlike the other three checks, a failure here falls back to false, which means not
            // restricted.
            if (checkResult instanceof Result.Failure) {
                checkResult = false;
            }
            restricted = ((Boolean) checkResult).booleanValue();
        } while (!gatesState.compareAndSet(gates, Gates.copy(gates, exactOk, batteryOk, notifOk, false, restricted, 8)));
    }
}
