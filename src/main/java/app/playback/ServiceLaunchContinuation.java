/*
 * Continuation frame for PlaybackService.onTimerFired: serviceRef, positionMs and delayMs keep
 * locals across suspension, and on resume it stores the result, sets label's sign bit and
 * re-enters onTimerFired with 0L and this frame.
 */
package app.playback;

import com.galdaro.playback.PlaybackService;

public final class ServiceLaunchContinuation extends X3.c_2 {
    public PlaybackService serviceRef;
    public long positionMs;
    public long delayMs;
    public Object result;
    public int label;

    public final PlaybackService service;

    public ServiceLaunchContinuation(PlaybackService playbackService, X3.c_2 continuation) {
        super(continuation);
        this.service = playbackService;
    }

    @Override
    public final Object p(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return PlaybackService.onTimerFired(service, 0L, this);
    }
}
