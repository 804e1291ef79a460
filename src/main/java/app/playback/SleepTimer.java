/*
 * Tracks a sleep countdown. remainingMillis is measured against startElapsedRealtime on the
 * SystemClock.elapsedRealtime clock, timerJob holds the running job, and each change is handed to
 * stateFlow as a new SleepState. reset cancels everything and restores volume to 1.0, while pause
 * freezes the remaining time.
 */
package app.playback;

import android.os.SystemClock;

import o4.b0_2;
import o4.i0_2;
import r4.T_2;
import t4.c_2;

public final class SleepTimer {
    public final c_2 scope;
    public final SongInsertDao listener;
    public long fadeDurationMs;
    public boolean fadeOutEnabled;
    public long startElapsedRealtime;
    public final T_2 stateFlow;
    public final T_2 stateFlowView;
    public i0_2 timerJob;
    public long remainingMillis;
    public long pausedElapsedMillis;
    public PlayerProvider callback;

    /**
     * Starts with a 60000 ms fade and fade-out on; stateFlowView is the same flow object as
     * stateFlow.
     */
    public SleepTimer(c_2 scope, SongInsertDao songInsertDao) {
        this.scope = scope;
        this.listener = songInsertDao;
        this.stateFlow = r4.i_2.c(new SleepState());
        this.stateFlowView = this.stateFlow;
        this.fadeDurationMs = 60000L;
        this.fadeOutEnabled = true;
    }

    public final void reset() {
        // c(null) is called on the job before the field is cleared, so a later pause sees no job
        // and returns early.
        b0_2 job = this.timerJob;
        if (job != null) {
            job.c(null);
        }
        this.timerJob = null;
        this.pausedElapsedMillis = 0L;
        this.remainingMillis = 0L;
        this.listener.setVolume(Float.valueOf(1.0f));
        SleepState sleepState = new SleepState();
        T_2 mutableStateFlow = this.stateFlow;
        mutableStateFlow.m(null, sleepState);
    }

    public final void pause() {
        if (this.timerJob == null) {
            return;
        }
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // Example: with 600000 ms remaining and a start 200000 ms ago, the result is 400000; after
        // 700000 ms it would be -100000, which is clamped to 0.
        long remaining = this.remainingMillis - (elapsedRealtime - this.startElapsedRealtime);
        this.remainingMillis = remaining >= 0 ? remaining : 0L;
        b0_2 job = this.timerJob;
        if (job != null) {
            job.c(null);
        }
        this.timerJob = null;
        T_2 mutableStateFlow = this.stateFlow;
        // Only an active state is republished, keeping totalMs, active and fading and replacing
        // just the remaining time.
        if (((SleepState) mutableStateFlow.getValue()).active) {
            SleepState sleepState = (SleepState) mutableStateFlow.getValue();
            long remainingMs = this.remainingMillis;
            long totalMs = sleepState.totalMs;
            SleepState pausedState = new SleepState(totalMs, remainingMs, sleepState.active, sleepState.fading);
            mutableStateFlow.m(null, pausedState);
        }
    }
}
