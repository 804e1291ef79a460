/*
 * Each instance applies one fixed playback choice to a TimerEditViewModel. Mode 0 sets the source
 * to SourceType.ALL, while modes 1 and 2 set the play mode to SEQUENCE and REPEAT_ONE. Any other
 * mode sets SHUFFLE. The play-mode chips in SectionCardContent create it with modes 1, 2 and 3.
 */
package app.playback.work;

import app.library.PlayMode;
import app.library.SourceType;

import kotlin.jvm.functions.Function0;

public final class RepeatModeAction implements Function0 {
    public final int mode;
    public final TimerEditViewModel state;

    public RepeatModeAction(TimerEditViewModel state, int mode) {
        this.mode = mode;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0: {
                SourceType source = SourceType.ALL;
                this.state.setSource(source);
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                PlayMode mode = PlayMode.SEQUENCE;
                this.state.setPlayMode(mode);
                return kotlin.Unit.INSTANCE;
            }
            case 2: {
                PlayMode mode = PlayMode.REPEAT_ONE;
                this.state.setPlayMode(mode);
                return kotlin.Unit.INSTANCE;
            }
            // Covers mode 3 and every value not listed above.
            default: {
                PlayMode mode = PlayMode.SHUFFLE;
                this.state.setPlayMode(mode);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
