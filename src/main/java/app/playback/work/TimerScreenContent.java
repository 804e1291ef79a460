/*
 * Holds the arguments of one FontCompatBase.TrackInfoCard call so that the call can be made again
 * later. k takes the composer, ignores the incoming changed value and calls TrackInfoCard with the
 * stored rule, groups and callbacks, passing changedFlags | 1 through R.d_2.W.
 */
package app.playback.work;

import java.util.List;

import app.library.TimerRule;
import font.compat.FontCompatBase;

public final class TimerScreenContent implements d4.e_2 {

    public final TimerRule rule;
    public final List groups;
    public final d4.a_2 onDismiss;
    public final d4.c_2 onRuleChange;
    public final d4.a_2 onDelete;
    public final d4.a_2 onSave;
    public final int changedFlags;

    public TimerScreenContent(TimerRule rule, List groups, d4.a_2 onDismiss, d4.c_2 onRuleChange, d4.a_2 onDelete, d4.a_2 onSave, int changedFlags) {
        this.rule = rule;
        this.groups = groups;
        this.onDismiss = onDismiss;
        this.onRuleChange = onRuleChange;
        this.onDelete = onDelete;
        this.onSave = onSave;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object k(Object composer, Object changed) {
        R.p_2 composerImpl = (R.p_2) composer;
        ((Integer)changed).intValue();
        FontCompatBase.TrackInfoCard(this.rule, this.groups, this.onDismiss, this.onRuleChange, this.onDelete, this.onSave, composerImpl, R.d_2.W(this.changedFlags | 1));
        return R3.o_2.a;
    }
}
