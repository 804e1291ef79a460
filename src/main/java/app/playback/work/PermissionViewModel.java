package app.playback.work;

import android.content.Context;

import androidx.lifecycle.O_2;
import androidx.lifecycle.U_2;

import app.library2.LibraryRepository;
import app.library2.TimerRepository;
import app.timer.AlarmScheduler;
import app.timer.TimerExecutor;

import r4.I_2;
import r4.L;
import r4.T_2;

public final class PermissionViewModel extends U_2 {
    public final TimerRepository repo;
    public final AlarmScheduler scheduler;
    public final TimerExecutor timerPlayback;
    public final T_2 gatesState;
    public final I_2 gatesEvents;
    public final r4.D_2 gatesFlow;
    public final r4.E_2 uiState;

    public PermissionViewModel(Context context, TimerRepository repo, LibraryRepository songRepo, AlarmScheduler scheduler, TimerExecutor timerPlayback) {
        super();
        e4.j_2.f(context, "context");
        e4.j_2.f(repo, "repo");
        e4.j_2.f(songRepo, "songRepo");
        e4.j_2.f(scheduler, "scheduler");
        e4.j_2.f(timerPlayback, "timerPlayback");
        this.repo = repo;
        this.scheduler = scheduler;
        this.timerPlayback = timerPlayback;
        // Start by assuming everything is granted, with nothing prompted and nothing restricted.
        // refresh replaces these values right after construction.
        this.gatesState = r4.i_2.c(new Gates(true, true, true, false, false));
        // When the buffer is full, the oldest event is dropped instead of holding up the sender.
        this.gatesEvents = r4.i_2.b(0, 4, q4.a_2.DROP_OLDEST, 1);
        this.gatesFlow = new r4.D_2(this.gatesEvents);
        // The initial Song has empty lists and the same default flags as gatesState, so the first
        // screen matches it until real data arrives.
        this.uiState = r4.i_2.l(new r4.z_2(new r4.f_2[]{repo.timers, songRepo.groups, this.gatesState}, new ScreenStateCombiner(4, null)), O_2.j(this), L.a(5000L, 2), new Song(S3.w_2.j, S3.w_2.j, true, true, true, false, false));
        // Runs once here so the defaults above are replaced by live values.
        refresh();
    }

    // Each check falls back to a default when the scheduler call fails.
    public final void refresh() {
        T_2 gatesState;
        Gates gates;
        Object exact;
        boolean exactOk;
        boolean batteryOk;
        boolean notifOk;
        boolean restricted;
        // The value is read, all four checks run, and the result is written with k against that
        // read. If gatesState changed in between, the whole pass repeats. Mask 8 keeps
        // batteryPrompted, so the false passed for it is ignored.
        do {
            gatesState = this.gatesState;
            gates = (Gates) gatesState.getValue();
            Object gatesResult;
            try {
                exact = this.scheduler.canScheduleExactAlarms();
            } catch (Throwable th) {
                exact = P2.f_2.j(th);
            }
            if (exact instanceof R3.i_2) {
                exact = true;
            }
            exactOk = ((Boolean) exact).booleanValue();
            try {
                gatesResult = this.scheduler.isIgnoringBatteryOptimizations();
            } catch (Throwable th) {
                gatesResult = P2.f_2.j(th);
            }
            if (gatesResult instanceof R3.i_2) {
                gatesResult = true;
            }
            batteryOk = ((Boolean) gatesResult).booleanValue();
            try {
                gatesResult = this.scheduler.areNotificationsEnabled();
            } catch (Throwable th) {
                gatesResult = P2.f_2.j(th);
            }
            if (gatesResult instanceof R3.i_2) {
                gatesResult = true;
            }
            notifOk = ((Boolean) gatesResult).booleanValue();
            try {
                gatesResult = this.scheduler.isBackgroundRestricted();
            } catch (Throwable th) {
                gatesResult = P2.f_2.j(th);
            }
            // Unlike the other three checks, a failure here falls back to false, which means not
            // restricted.
            if (gatesResult instanceof R3.i_2) {
                gatesResult = false;
            }
            restricted = ((Boolean) gatesResult).booleanValue();
        } while (!gatesState.k(gates, Gates.copy(gates, exactOk, batteryOk, notifOk, false, restricted, 8)));
    }
}
