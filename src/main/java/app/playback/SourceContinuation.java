/*
 * Continuation frame for TrackSource.loadTracks: rule keeps a local across suspension, and on
 * resume it stores the result, sets label's sign bit and re-enters loadTracks with null and this
 * frame.
 */
package app.playback;

import app.library.TimerRule;

public final class SourceContinuation extends X3.c_2 {
    public TimerRule rule;
    public Object result;
    public int label;

    public final TrackSource owner;

    public SourceContinuation(TrackSource trackSource, X3.c_2 continuation) {
        super(continuation);
        this.owner = trackSource;
    }

    @Override
    public final Object p(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return owner.loadTracks(null, this);
    }
}
