/*
 * Switches the timer editor's playback source and raises groupState each time it is invoked. Mode
 * 0 sets SourceType.GROUP and writes TRUE into groupState directly. Any other mode sets
 * SourceType.TRACKS and sets the same flag through TimerScreenKt.setFlagValue. Each call returns
 * kotlin.Unit.
 */
package app.playback.work;

import R.Y_2;

import app.library.SourceType;

import java.util.List;

import kotlin.jvm.functions.Function0;

public final class GroupTabAction implements Function0 {
    public final int mode;
    public final TimerEditViewModel state;
    public final Y_2 groupState;

    public GroupTabAction(TimerEditViewModel state, Y_2 groupState, int mode) {
        this.mode = mode;
        this.state = state;
        this.groupState = groupState;
    }

    @Override
    public final Object invoke() {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        Y_2 groupState = this.groupState;
        TimerEditViewModel state = this.state;
        // Only 0 is matched explicitly, so 1 and every other value take the TRACKS branch.
        switch (mode) {
            case 0: {
                SourceType source = SourceType.GROUP;
                state.setSource(source);
                List repeatOptions = TimerScreenKt.repeatOptions;
                groupState.setValue(Boolean.TRUE);
                return unit;
            }
            default: {
                SourceType source = SourceType.TRACKS;
                state.setSource(source);
                TimerScreenKt.setFlagValue(groupState, true);
                return unit;
            }
        }
    }
}
