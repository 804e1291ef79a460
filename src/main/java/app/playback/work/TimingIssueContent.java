/*
 * Forwards its stored ids, content, onAction and flags to TimerScreenKt.TimePickerDialog, using
 * the first argument as the composer.
 */
package app.playback.work;

public final class TimingIssueContent implements d4.e_2 {
    public final int labelRes;
    public final int textRes;
    public final d4.e_2 content;
    public final d4.a_2 onAction;
    public final int flags;

    public TimingIssueContent(int labelRes, int textRes, d4.e_2 content, d4.a_2 onAction, int flags) {
        this.labelRes = labelRes;
        this.textRes = textRes;
        this.content = content;
        this.onAction = onAction;
        this.flags = flags;
    }

    @Override
    public final Object k(Object a, Object b) {
        R.p_2 composer = (R.p_2) a;
        ((Integer) b).intValue();
        // flags | 1 forces the lowest bit on, so flags 6 becomes 7, while 7 stays 7.
        TimerScreenKt.TimePickerDialog(labelRes, textRes, content, onAction, composer, R.d_2.W(flags | 1));
        return R3.o_2.a;
    }
}
