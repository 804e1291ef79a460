/*
 * Immutable snapshot of the player: its queue, current index, play flag, position and duration in
 * milliseconds, mode, sleep-timer state, volume and an error message. copy builds a new snapshot
 * from an old one and picks each field through a bitmask. equals, hashCode and toString treat
 * every field as part of the value, so two snapshots with equal fields compare equal.
 */
package app.playback;

import app.library.PlayMode;

import java.util.List;

public final class PlaybackState {
    public final List queue;
    public final int index;
    public final boolean playing;
    public final long positionMs;
    public final long durationMs;
    public final PlayMode mode;
    public final SleepState sleep;
    public final float volume;
    /**
     * Null is allowed here, since hashCode maps a null error to 0. Sleep and mode are hashed with
     * no null check, so they must be non-null for hashCode to work.
     */
    public final String error;

    public PlaybackState(List queue, int index, boolean playing, long positionMs, long durationMs, PlayMode mode, SleepState sleep, float volume, String error) {
        this.queue = queue;
        this.index = index;
        this.playing = playing;
        this.positionMs = positionMs;
        this.durationMs = durationMs;
        this.mode = mode;
        this.sleep = sleep;
        this.volume = volume;
        this.error = error;
    }

    // each bit set in support keeps the matching field of playbackState
    public static PlaybackState copy(PlaybackState playbackState, List list, int idx, boolean isPlaying, long positionMs, long durationMs, PlayMode mode, SleepState sleep, float vol, String error, int support) {
        // The bits follow field order: 1 queue, 2 index, 4 playing, 8 positionMs, 16 durationMs,
        // 32 mode, 64 sleep, 128 volume, 256 error. For example, 447 is 511 minus 64, so every
        // field but sleep comes from playbackState.
        List queue = (support & 1) != 0 ? playbackState.queue : list;
        int index = (support & 2) != 0 ? playbackState.index : idx;
        boolean playing = (support & 4) != 0 ? playbackState.playing : isPlaying;
        long posMs = (support & 8) != 0 ? playbackState.positionMs : positionMs;
        long duration = (support & 16) != 0 ? playbackState.durationMs : durationMs;
        PlayMode mode1 = (support & 32) != 0 ? playbackState.mode : mode;
        SleepState sleep1 = (support & 64) != 0 ? playbackState.sleep : sleep;
        float volume = (support & 128) != 0 ? playbackState.volume : vol;
        String error1 = (support & 256) != 0 ? playbackState.error : error;
        return new PlaybackState(queue, index, playing, posMs, duration, mode1, sleep1, volume, error1);
    }

    /**
     * True only when the queue has at least one entry and index is zero or more.
     */
    public final boolean isPlayable() {
        return !this.queue.isEmpty() && this.index >= 0;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof PlaybackState)) {
            return false;
        }
        PlaybackState playbackState = (PlaybackState) object;
        if (!e4.j_2.a(this.queue, playbackState.queue)) {
            return false;
        }
        if (this.index != playbackState.index) {
            return false;
        }
        if (this.playing != playbackState.playing) {
            return false;
        }
        if (this.positionMs != playbackState.positionMs) {
            return false;
        }
        if (this.durationMs != playbackState.durationMs) {
            return false;
        }
        if (this.mode != playbackState.mode) {
            return false;
        }
        if (!e4.j_2.a(this.sleep, playbackState.sleep)) {
            return false;
        }
        // Float.compare is used rather than ==, so two NaN volumes count as equal and 0.0 differs
        // from -0.0.
        if (Float.compare(this.volume, playbackState.volume) != 0) {
            return false;
        }
        if (!e4.j_2.a(this.error, playbackState.error)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines queue, index, playing, positionMs, durationMs, mode and sleep in declaration
        // order with multiplier 31; volume and error are added on the next lines.
        int hashCode = (this.sleep.hashCode() + ((this.mode.hashCode() + t.c_2.b(t.c_2.b(t.c_2.c(u.i_2.a(this.index, this.queue.hashCode() * 31, 31), 31, this.playing), 31, this.positionMs), 31, this.durationMs)) * 31)) * 31;
        int withVolume = t.c_2.a(this.volume, hashCode, 31);
        String error = this.error;
        return withVolume + (error == null ? 0 : error.hashCode());
    }

    @Override
    public final String toString() {
        String text = "State(queue=" + this.queue + ", index=" + this.index + ", playing=" + this.playing + ", positionMs=" + this.positionMs + ", durationMs=" + this.durationMs + ", mode=" + this.mode + ", sleep=" + this.sleep + ", volume=" + this.volume + ", error=" + this.error + ")";
        return text;
    }
}
