/*
 * Collects values from flows that feed a PlayerController, and kind chooses the job. Settings
 * update the fade flags, sleep states are copied into the published PlaybackState, and any other
 * value triggers a duration refresh. Each branch returns R3.o_2.a unless the refresh suspends.
 */
package app.playback;

import app.settings2.AppSettings;
import r4.T_2;

public final class StateUpdater implements r4.g_2 {
    @Override
    public final Object d(Object object, V3.d_2 continuation) {
        switch (this.kind) {
            case 0:
                AppSettings appSettings = (AppSettings) object;
                PlayerController playController = controller;
                SleepTimer sleepTimer = playController.sleepTimer;
                sleepTimer.fadeOutEnabled = appSettings.fadeOutEnabled;
                // The fade length is fixed at 60000 ms, one minute, whatever the settings hold.
                sleepTimer.fadeDurationMs = 60000L;
                // Fade-out goes to the sleep timer, while fade-in goes to the fade-in ramp.
                playController.fadeIn.fadeInEnabled = appSettings.fadeInEnabled;
                return R3.o_2.a;
            case 1:
                SleepState sleepState = (SleepState) object;
                PlayerController playController2 = controller;
                T_2 flow = playController2.state;
                Object prev = flow.getValue();
                PlaybackState playbackState = (PlaybackState) prev;
                // mask 447 keeps every field except sleep
                Object next = PlaybackState.copy(
                        playbackState, null, 0, false,
                        0L, 0L, null, sleepState, 0f, null, 447
                );
                flow.m(null, next);
                return R3.o_2.a;
            default:
                // The emitted value is ignored here and refreshDurations gets this collector's
                // continuation. If the refresh suspends, the COROUTINE_SUSPENDED marker is
                // returned so the caller suspends too; otherwise its result is replaced by
                // R3.o_2.a.
                Object v = PlayerController.refreshDurations(controller, continuation);
                if (v != W3.a_2.COROUTINE_SUSPENDED)
                    v = R3.o_2.a;
                return v;
        }
    }

    // 0 applies settings, 1 applies a sleep state, any other value refreshes durations
    public final int kind;

    public final PlayerController controller;

    public StateUpdater(PlayerController controller, int kind) {
        this.kind = kind;
        this.controller = controller;
    }
}
