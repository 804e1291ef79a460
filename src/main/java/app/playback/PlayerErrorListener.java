/*
 * Listens to player events on behalf of a PlayerController. Play and pause events also drive the
 * sleep timer: resuming restarts its countdown coroutine when none runs and time remains, and
 * pausing hands the pause to the timer. Playback-state and media-item changes only republish the
 * controller's state. A player error becomes a message, taken from the error itself or derived
 * from its numeric code, and is written into the error field of the controller's current
 * PlaybackState while every other field is kept.
 */
package app.playback;

import K1.H_2;
import K1.Q_2;
import K1.W_2;

import android.os.SystemClock;

import r4.T_2;

public final class PlayerErrorListener implements W_2 {
    /**
     * Play and pause notifications: true may restart the sleep-timer countdown and false always
     * pauses the timer. Each call ends in publishState, so the published state follows the player.
     */
    @Override
    public final void T(boolean isPlaying) {
        PlayerController playController = owner;
        if (isPlaying) {
            // The sleep timer lives on the controller, so whatever else reads
            // controller.sleepTimer sees these changes.
            SleepTimer sleepTimer = playController.sleepTimer;
            // restart the countdown only when none is running and time is left
            if (sleepTimer.timerJob == null && sleepTimer.remainingMillis > 0L) {
                // The start mark uses elapsedRealtime, a monotonic clock, so changes to the wall
                // clock cannot shift it.
                sleepTimer.startElapsedRealtime = SystemClock.elapsedRealtime();
                if (sleepTimer.timerJob == null) {
                    // A countdown coroutine is built from the timer and launched in the timer's
                    // scope. The returned job is kept in timerJob, which makes the outer check
                    // skip later resumes while the countdown runs.
                    SleepTimerCountdown countdown = new SleepTimerCountdown(sleepTimer, null);
                    sleepTimer.timerJob = o4.x_2.q(sleepTimer.scope, null, null, countdown, 3);
                }
            }
        } else {
            // Every pause is passed to the sleep timer, whether or not a countdown is running.
            playController.sleepTimer.pause();
        }
        // Runs in both branches, after the timer has been started or paused.
        playController.publishState();
    }

    /**
     * Ignores the playback-state value and only asks the controller to republish its state.
     */
    @Override
    public final void f(int playbackState) {
        owner.publishState();
    }

    /**
     * A change of the current media item, for any reason, likewise only republishes state.
     */
    @Override
    public final void n(H_2 mediaItem, int reason) {
        owner.publishState();
    }

    @Override
    public final void S(Q_2 error) {
        // The current state is read first, then a message is built, and then a copy is written
        // that differs only in its error field.
        T_2 state = owner.state;
        // getValue is untyped here; the cast to PlaybackState happens at the copy call.
        Object value = state.getValue();
        // A non-null message from the error is used as is; the code-to-name mapping below runs
        // only when it is null.
        String message = error.getMessage();
        if (message == null) {
            int code = error.j;
            // Each switch covers one block of codes and passes to the next switch only through its
            // default. A code therefore moves through the blocks in order: -110 to -102, then -100
            // to -2, then 1000s, 2000s, 3000s, 4000s, 5000s, and last 6000s and 7000s. For
            // example, 2001 misses the first three switches and matches in the fourth, giving
            // ERROR_CODE_IO_NETWORK_CONNECTION_FAILED.
            switch (code) {
                // Codes -110 through -102 have names, but -101 is not listed anywhere, so it ends
                // in the last default as "invalid error code".
                case -110:
                    message = "ERROR_CODE_CONTENT_ALREADY_PLAYING";
                    break;
                case -109:
                    message = "ERROR_CODE_END_OF_PLAYLIST";
                    break;
                case -108:
                    message = "ERROR_CODE_SETUP_REQUIRED";
                    break;
                case -107:
                    message = "ERROR_CODE_SKIP_LIMIT_REACHED";
                    break;
                case -106:
                    message = "ERROR_CODE_NOT_AVAILABLE_IN_REGION";
                    break;
                case -105:
                    message = "ERROR_CODE_PARENTAL_CONTROL_RESTRICTED";
                    break;
                case -104:
                    message = "ERROR_CODE_CONCURRENT_STREAM_LIMIT";
                    break;
                case -103:
                    message = "ERROR_CODE_PREMIUM_ACCOUNT_REQUIRED";
                    break;
                case -102:
                    message = "ERROR_CODE_AUTHENTICATION_EXPIRED";
                    break;
                default:
                    // Only -100, -6, -4, -3 and -2 are named in this block; -1 and -5 fall through
                    // and end as "invalid error code".
                    switch (code) {
                        case -100:
                            message = "ERROR_CODE_DISCONNECTED";
                            break;
                        case -6:
                            message = "ERROR_CODE_NOT_SUPPORTED";
                            break;
                        case -4:
                            message = "ERROR_CODE_PERMISSION_DENIED";
                            break;
                        case -3:
                            message = "ERROR_CODE_BAD_VALUE";
                            break;
                        case -2:
                            message = "ERROR_CODE_INVALID_STATE";
                            break;
                        default:
                            switch (code) {
                                // This block starts at 1000; 999 or 0 gets no name here or later
                                // and becomes "invalid error code".
                                case 1000:
                                    message = "ERROR_CODE_UNSPECIFIED";
                                    break;
                                case 1001:
                                    message = "ERROR_CODE_REMOTE_ERROR";
                                    break;
                                case 1002:
                                    message = "ERROR_CODE_BEHIND_LIVE_WINDOW";
                                    break;
                                case 1003:
                                    message = "ERROR_CODE_TIMEOUT";
                                    break;
                                case 1004:
                                    message = "ERROR_CODE_FAILED_RUNTIME_CHECK";
                                    break;
                                default:
                                    // I/O codes run from 2000 to 2008 without gaps; 2009 and up
                                    // pass on to the later blocks and end in the final default.
                                    switch (code) {
                                        case 2000:
                                            message = "ERROR_CODE_IO_UNSPECIFIED";
                                            break;
                                        case 2001:
                                            message = "ERROR_CODE_IO_NETWORK_CONNECTION_FAILED";
                                            break;
                                        case 2002:
                                            message = "ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT";
                                            break;
                                        case 2003:
                                            message = "ERROR_CODE_IO_INVALID_HTTP_CONTENT_TYPE";
                                            break;
                                        case 2004:
                                            message = "ERROR_CODE_IO_BAD_HTTP_STATUS";
                                            break;
                                        case 2005:
                                            message = "ERROR_CODE_IO_FILE_NOT_FOUND";
                                            break;
                                        case 2006:
                                            message = "ERROR_CODE_IO_NO_PERMISSION";
                                            break;
                                        case 2007:
                                            message = "ERROR_CODE_IO_CLEARTEXT_NOT_PERMITTED";
                                            break;
                                        case 2008:
                                            message = "ERROR_CODE_IO_READ_POSITION_OUT_OF_RANGE";
                                            break;
                                        default:
                                            switch (code) {
                                                // There is no case 3000, so that code falls through
                                                // to the final default.
                                                case 3001:
                                                    message = "ERROR_CODE_PARSING_CONTAINER_MALFORMED";
                                                    break;
                                                case 3002:
                                                    message = "ERROR_CODE_PARSING_MANIFEST_MALFORMED";
                                                    break;
                                                case 3003:
                                                    message = "ERROR_CODE_PARSING_CONTAINER_UNSUPPORTED";
                                                    break;
                                                case 3004:
                                                    message = "ERROR_CODE_PARSING_MANIFEST_UNSUPPORTED";
                                                    break;
                                                default:
                                                    switch (code) {
                                                        // Decoder codes run from 4001 to 4006; 4000 is not
                                                        // named.
                                                        case 4001:
                                                            message = "ERROR_CODE_DECODER_INIT_FAILED";
                                                            break;
                                                        case 4002:
                                                            message = "ERROR_CODE_DECODER_QUERY_FAILED";
                                                            break;
                                                        case 4003:
                                                            message = "ERROR_CODE_DECODING_FAILED";
                                                            break;
                                                        case 4004:
                                                            message = "ERROR_CODE_DECODING_FORMAT_EXCEEDS_CAPABILITIES";
                                                            break;
                                                        case 4005:
                                                            message = "ERROR_CODE_DECODING_FORMAT_UNSUPPORTED";
                                                            break;
                                                        case 4006:
                                                            message = "ERROR_CODE_DECODING_RESOURCES_RECLAIMED";
                                                            break;
                                                        default:
                                                            switch (code) {
                                                                // Audio track codes run from 5001 to 5004; 5000 is
                                                                // not named.
                                                                case 5001:
                                                                    message = "ERROR_CODE_AUDIO_TRACK_INIT_FAILED";
                                                                    break;
                                                                case 5002:
                                                                    message = "ERROR_CODE_AUDIO_TRACK_WRITE_FAILED";
                                                                    break;
                                                                case 5003:
                                                                    message = "ERROR_CODE_AUDIO_TRACK_OFFLOAD_WRITE_FAILED";
                                                                    break;
                                                                case 5004:
                                                                    message = "ERROR_CODE_AUDIO_TRACK_OFFLOAD_INIT_FAILED";
                                                                    break;
                                                                default:
                                                                    switch (code) {
                                                                        // The last switch holds both the 6000 block, 6000 to
                                                                        // 6008, and the two 7000 codes.
                                                                        case 6000:
                                                                            message = "ERROR_CODE_DRM_UNSPECIFIED";
                                                                            break;
                                                                        case 6001:
                                                                            message = "ERROR_CODE_DRM_SCHEME_UNSUPPORTED";
                                                                            break;
                                                                        case 6002:
                                                                            message = "ERROR_CODE_DRM_PROVISIONING_FAILED";
                                                                            break;
                                                                        case 6003:
                                                                            message = "ERROR_CODE_DRM_CONTENT_ERROR";
                                                                            break;
                                                                        case 6004:
                                                                            message = "ERROR_CODE_DRM_LICENSE_ACQUISITION_FAILED";
                                                                            break;
                                                                        case 6005:
                                                                            message = "ERROR_CODE_DRM_DISALLOWED_OPERATION";
                                                                            break;
                                                                        case 6006:
                                                                            message = "ERROR_CODE_DRM_SYSTEM_ERROR";
                                                                            break;
                                                                        case 6007:
                                                                            message = "ERROR_CODE_DRM_DEVICE_REVOKED";
                                                                            break;
                                                                        case 6008:
                                                                            message = "ERROR_CODE_DRM_LICENSE_EXPIRED";
                                                                            break;
                                                                        case 7000:
                                                                            message = "ERROR_CODE_VIDEO_FRAME_PROCESSOR_INIT_FAILED";
                                                                            break;
                                                                        case 7001:
                                                                            message = "ERROR_CODE_VIDEO_FRAME_PROCESSING_FAILED";
                                                                            break;
                                                                        default:
                                                                            // Any code still unmatched splits at one million:
                                                                            // 1000000 and above, e.g. 1000005, gives "custom
                                                                            // error code", while anything lower, e.g. 8000 or
                                                                            // -1, gives "invalid error code".
                                                                            if (code >= 1000000) {
                                                                                message = "custom error code";
                                                                            } else {
                                                                                // Negative codes not matched above also land here,
                                                                                // since the check is only against the upper bound.
                                                                                message = "invalid error code";
                                                                            }
                                                                            break;
                                                                    }
                                                            }
                                                    }
                                            }
                                    }
                            }
                    }
            }
        }

        // mask 255 keeps every field except error
        PlaybackState newState = PlaybackState.copy((PlaybackState) value, null, 0, false, 0L, 0L, null, null, 0f, message, 255);
        // Hands the copy to the state holder's m method with null as the first argument. The copy
        // is based on the value read on entry, which is not read again.
        state.m(null, newState);
    }

    /**
     * The controller whose state and sleep timer these callbacks read and update.
     */
    public final PlayerController owner;

    /**
     * The controller must be given before any callback runs, since every callback dereferences
     * owner.
     */
    public PlayerErrorListener(PlayerController playController) {
        owner = playController;
    }
}
