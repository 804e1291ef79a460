/*
 * Playback order a TimerRule applies: in sequence, one track repeated, or shuffled.
 */
package app.library;

public enum PlayMode {
    SEQUENCE, REPEAT_ONE, SHUFFLE
}
