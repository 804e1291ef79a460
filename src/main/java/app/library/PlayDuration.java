/*
 * Hour-and-minute pair for a play length, with fromMillis splitting a millisecond count and two
 * constants listing the allowed choices.
 */
package app.library;

import java.util.List;

public final class PlayDuration {
    public final int hours;
    public final int minutes;
    /**
     * IntRange is inclusive, so 0 through 12 gives thirteen hour values.
     */
    public static final kotlin.ranges.IntRange HOURS_RANGE = new kotlin.ranges.IntRange(0, 12);
    /**
     * Fixed-size list from Arrays.asList; set works, but add and remove throw
     * UnsupportedOperationException.
     */
    public static final List MINUTE_OPTIONS = java.util.Arrays.asList(new Integer[]{0, 10, 15, 30, 45});

    public PlayDuration(int hours, int minutes) {
        this.hours = hours;
        this.minutes = minutes;
    }

    /**
     * Whole hours and the minutes left over: 5400000 ms gives 1 h 30.
     */
    public static PlayDuration fromMillis(long millis) {
        // Integer division drops leftover seconds, and the result is not clamped to HOURS_RANGE:
        // 89999 ms gives 0 h 1, and 50400000 ms gives 14 h 0.
        long totalMinutes = millis / 60000L;
        return new PlayDuration((int) (totalMinutes / 60L), (int) (totalMinutes % 60L));
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PlayDuration)) return false;
        PlayDuration pd = (PlayDuration) o;
        return this.hours == pd.hours && this.minutes == pd.minutes;
    }

    @Override
    public final int hashCode() {
        int result = Integer.hashCode(this.hours) * 31;
        return Integer.hashCode(this.minutes) + result;
    }

    @Override
    public final String toString() {
        return "PlayDuration(hours=" + this.hours + ", minutes=" + this.minutes + ")";
    }
}
