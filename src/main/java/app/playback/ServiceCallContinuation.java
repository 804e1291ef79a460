/*
 * Continuation frame for PlaybackService.startTimedPlayback: title and delayMs keep locals across
 * suspension, and on resume it stores the result, sets label's sign bit and calls
 * startTimedPlayback with 0L, null, false and this frame.
 */
package app.playback;

import com.galdaro.playback.PlaybackService;

public final class ServiceCallContinuation extends X3.c_2 {
    public String title;
    public long delayMs;
    public Object result;
    public int label;

    public final PlaybackService service;

    public ServiceCallContinuation(PlaybackService playbackService, X3.c_2 continuation) {
        super(continuation);
        this.service = playbackService;
    }

    @Override
    public final Object p(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        ThreadLocal threadLocal = PlaybackService.timeFormatCache;
        return service.startTimedPlayback(0L, null, false, this);
    }
}
