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

import r4.I_2;
import r4.T_2;

public final class TimerEditViewModel extends ViewModel {

    /**
     * Duration choices in minutes.
     */
    public static final List DURATION_MINUTES = S3.o_2.S(new Integer[]{5, 15, 30, 60});
    public long ruleId;
    public final TimerRepository repo;
    public final LibraryRepository songRepo;
    public final AlarmScheduler scheduler;
    public final long timerId;
    public final T_2 mutableState;
    public final T_2 state;
    public final I_2 eventChannel;
    public final r4.D_2 events;

    public TimerEditViewModel(TimerRepository repo, LibraryRepository songRepo, AlarmScheduler scheduler, SavedStateHandle savedStateHandle) {
        e4.j_2.f(repo, "repo");
        e4.j_2.f(songRepo, "songRepo");
        e4.j_2.f(scheduler, "scheduler");
        e4.j_2.f(savedStateHandle, "savedStateHandle");
        super();
        this.repo = repo;
        this.songRepo = songRepo;
        this.scheduler = scheduler;
        // A missing "timerId" becomes 0, which is treated as a new timer.
        Long savedTimerId = (Long)savedStateHandle.get("timerId");
        this.timerId = savedTimerId == null ? 0L : savedTimerId.longValue();
        LocalTime now = LocalTime.now();
        e4.j_2.e(now, "now(...)");
        TimerEditState initialState;
        // Any id of 0 or below means a new timer.
        if(this.timerId <= 0L) {
            // A new timer starts five minutes from now.
            LocalTime start = now.plusMinutes(5);
            // 16370 leaves bits 4 and 8 clear, so the hour and minute are kept. LocalTime wraps,
            // so 23:58 gives 00:03.
            initialState = new TimerEditState(start.getHour(), start.getMinute(), 16370, true);
        } else {
            // 16382 sets bits 4 and 8, so this starts at 00:00 with isNew false. The second
            // coroutine below is started only for these ids.
            initialState = new TimerEditState(0, 0, 16382, false);
        }
        T_2 stateFlow = r4.i_2.c(initialState);
        this.mutableState = stateFlow;
        this.state = stateFlow;
        // With DROP_OLDEST, once the buffer is full the oldest pending event is lost and the
        // sender does not wait.
        I_2 channel = r4.i_2.b(0, 4, q4.a_2.DROP_OLDEST, 1);
        this.eventChannel = channel;
        this.events = new r4.D_2(channel);
        o4.x_2.q(ViewModelKt.getViewModelScope(this), null, null, new CollectFlowCoroutine(this, null), 3);
        if(this.timerId > 0L) {
            o4.x_2.q(ViewModelKt.getViewModelScope(this), null, null, new UpdateUiStateCoroutine(this, null), 3);
        }
    }

    public final void updateTime(int hours, int minutes) {
        T_2 stateFlow = this.mutableState;
        Object current = stateFlow.getValue();
        // 16383 - 14847 = 1536 = 0x200 + 0x400, so only hours and minutes are replaced.
        stateFlow.m(null, TimerEditState.copy(((TimerEditState)current), null, 0, 0, null, false, null, null, null, hours, minutes, null, null, null, 14847));
    }

    public final void setPlayMode(PlayMode playMode) {
        T_2 stateFlow = this.mutableState;
        Object current = stateFlow.getValue();
        // 16383 - 14335 = 0x800: only playMode is replaced.
        stateFlow.m(null, TimerEditState.copy(((TimerEditState)current), null, 0, 0, null, false, null, null, null, 0, 0, playMode, null, null, 14335));
    }

    public final void setSource(SourceType source) {
        T_2 stateFlow = this.mutableState;
        Object current = stateFlow.getValue();
        // 16383 - 16319 = 0x40: only source is replaced.
        stateFlow.m(null, TimerEditState.copy(((TimerEditState)current), null, 0, 0, null, false, source, null, null, 0, 0, null, null, null, 16319));
    }

    public final void setTrackIds(List ids) {
        e4.j_2.f(ids, "ids");
        T_2 stateFlow = this.mutableState;
        Object current = stateFlow.getValue();
        // 16383 - 16063 = 0x40 + 0x100: source becomes TRACKS and trackIds is replaced together
        // with it.
        stateFlow.m(null, TimerEditState.copy(((TimerEditState)current), null, 0, 0, null, false, SourceType.TRACKS, null, ids, 0, 0, null, null, null, 16063));
    }
}
