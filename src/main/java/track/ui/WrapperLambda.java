/*
 * Forwards the stored content callback to one of three composables chosen by kind: 0 the track
 * detail screen, 1 ItemRow, anything else the timer edit screen. Each call receives changedBits
 * with its lowest bit set, passed through R.d_2.W, as its changed argument.
 */
package track.ui;

import R.p_2;

import R3.o_2;

import font.compat.ContentHostKt;

import font.compat.FontCompatBase;

import app.playback.work.TimerScreenKt;

/** Re-invokes one of three composables, selected by kind, with the given content callback. */
public final class WrapperLambda implements d4.e_2 {
    public final int kind;
    public final d4.a_2 content;
    public final int changedBits;

    public WrapperLambda(int changedBits, int kind, d4.a_2 content) {
        this.kind = kind;
        this.content = content;
        this.changedBits = changedBits;
    }

    @Override
    public Object k(Object composerObj, Object changedObj) {
        p_2 c = (p_2) composerObj;
        ((Integer) changedObj).intValue();

        switch (kind) {
            case 0: {
                int cbits = R.d_2.W(changedBits | 1);
                ContentHostKt.TrackDetailScreen(content, c, cbits);
                break;
            }
            case 1: {
                int cbits = R.d_2.W(changedBits | 1);
                FontCompatBase.ItemRow(content, c, cbits);
                break;
            }
            // Any kind other than 0 or 1, including negative values, lands here.
            default: {
                int cbits = R.d_2.W(changedBits | 1);
                TimerScreenKt.TimerEditScreen(content, c, cbits);
                break;
            }
        }

        return o_2.a;
    }
}
