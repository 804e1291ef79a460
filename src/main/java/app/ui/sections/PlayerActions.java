/*
 * Runs one of three actions chosen by mode: mode 0 reads three text states and hands them to a
 * d4.f_2 callback, mode 1 ends a seek drag by moving the player to the dragged fraction of the
 * track, and any other mode asks AppWidgetManager to pin PlayerWidgetProvider, falling back to a
 * snackbar task. The four arg fields hold different objects per mode and are cast back in b().
 */
package app.ui.sections;

import O.m2;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;

import androidx.media3.exoplayer.ExoPlayer;

import com.galdaro.widget.PlayerWidgetProvider;

import playback.PlaybackEngine;
import app.playback.PlaybackState;
import media.ui.PlayerViewModel;
import settings.ShowSnackbarTask;

public final class PlayerActions implements d4.a_2 {
    public final int mode;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final Object arg4;

    /**
     * Mode 1 layout: arg1 holds the playback state, arg2 the was-playing flag, arg3 the view model
     * and arg4 the drag fraction.
     */
    public PlayerActions(PlaybackState state, PlayerViewModel vm, R.b0_2 startFraction, R.Y_2 wasPlaying) {
        mode = 1;
        this.arg1 = state;
        this.arg3 = vm;
        this.arg4 = startFraction;
        this.arg2 = wasPlaying;
    }

    public PlayerActions(Object action, Object artistInput, Object titleInput, Object albumInput, int mode) {
        this.mode = mode;
        this.arg1 = action;
        this.arg2 = artistInput;
        this.arg3 = titleInput;
        this.arg4 = albumInput;
    }

    @Override
    public final Object b() {
        switch (mode) {
            case 0: // onSave()
                // The order passed to j is the arg2 text first, then arg3, then arg4, each after
                // m4.f_2.d0 and toString.
                String artistName = m4.f_2.d0((String) ((R.Y_2) arg3).getValue()).toString();
                String resultTitle = m4.f_2.d0((String) ((R.Y_2) arg2).getValue()).toString();
                String albumInfo = m4.f_2.d0((String) ((R.Y_2) arg4).getValue()).toString();
                ((d4.f_2) arg1).j(resultTitle, artistName, albumInfo);
                return R3.o_2.a;
            case 1: // end of a seek drag
                final PlayerViewModel vm = (PlayerViewModel) arg3;
                PlaybackState state = (PlaybackState) arg1;
                if (state.durationMs > 0) {
                    float fraction = ((R.b0_2) arg4).j();
                    // The fraction scales the duration in milliseconds, e.g. 0.25 of 200000 ms
                    // gives 50000; with no positive duration the seek is skipped but the flag
                    // below is still cleared.
                    long target = (long) (fraction * state.durationMs);
                    // Seek to the dragged position, never before the start
                    PlaybackEngine engine = vm.engine;
                    ExoPlayer player = engine.getPlayer();
                    ((G1.b_2) player).O(target >= 0L ? target : 0L, 5);
                    engine.updateState();
                }
                ((R.Y_2) arg2).setValue(Boolean.FALSE);
                return R3.o_2.a;
            default: // AddToHomeScreen click
                final Context context = (Context) arg1;
                e4.j_2.f(context, "context");
                Context appCtx = context.getApplicationContext();
                AppWidgetManager mgr = AppWidgetManager.getInstance(appCtx);
                // A null manager or a launcher without pin support leaves requested false, so the
                // snackbar path runs.
                boolean supported = mgr != null && mgr.isRequestPinAppWidgetSupported();
                boolean requested = false;
                if (supported) {
                    Object receivedObj;
                    ComponentName provider = new ComponentName(appCtx, (Class<?>) PlayerWidgetProvider.class);
                    try {
                        Object successObj = mgr.requestPinAppWidget(provider, null, null);
                        receivedObj = (Boolean) successObj;
                    } catch (Throwable th) {
                        receivedObj = P2.f_2.j(th);
                    }
                    // A failed request counts as not requested
                    requested = (Boolean) (receivedObj instanceof R3.i_2 ? Boolean.FALSE : receivedObj);
                }
                if (!requested) {
                    // The ShowSnackbarTask built from the m2 in arg3 and the message in arg4 is
                    // handed to o4.x_2.q together with arg2.
                    o4.x_2.q((t4.c_2) arg2, null, null, new ShowSnackbarTask((m2) arg3, (String) arg4, null), 3);
                }
                return R3.o_2.a;
        }
    }
}
