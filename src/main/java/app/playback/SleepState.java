/*
 * Immutable sleep-timer snapshot: total and remaining time in milliseconds plus active and fading
 * flags. It is compared and hashed by all four fields, so a PlaybackState holding it stops being
 * equal whenever any of them changes.
 */
package app.playback;

public final class SleepState {
    public final long totalMs;
    public final long remainingMs;
    public final boolean active;
    public final boolean fading;

    /**
     * The no-argument form is the idle timer: zero total, zero remaining, inactive and not fading.
     */
    public SleepState() {
        this(0L, 0L, false, false);
    }

    public SleepState(long totalMs, long remainingMs, boolean active, boolean fading) {
        this.totalMs = totalMs;
        this.remainingMs = remainingMs;
        this.active = active;
        this.fading = fading;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof SleepState)) {
            return false;
        }
        SleepState sleepState = (SleepState) object;
        if (this.totalMs != sleepState.totalMs) {
            return false;
        }
        if (this.remainingMs != sleepState.remainingMs) {
            return false;
        }
        if (this.active != sleepState.active) {
            return false;
        }
        if (this.fading != sleepState.fading) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines totalMs, remainingMs and active in that order with multiplier 31; fading is
        // added last without a further multiply.
        int hash = t.c_2.c(t.c_2.b(Long.hashCode(this.totalMs) * 31, 31, this.remainingMs), 31, this.active);
        boolean fading = this.fading;
        return Boolean.hashCode(fading) + hash;
    }

    @Override
    public final String toString() {
        String text = "State(totalMs=" + this.totalMs + ", remainingMs=" + this.remainingMs + ", active=" + this.active + ", fading=" + this.fading + ")";
        return text;
    }
}
