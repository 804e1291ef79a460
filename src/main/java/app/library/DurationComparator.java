/*
 * Orders tracks by durationMs, shortest first when kind is 0 and longest first for any other kind,
 * by swapping the arguments to Long.compare.
 */
package app.library;

import java.util.Comparator;

public final class DurationComparator implements Comparator {
    public final int kind;

    public DurationComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object a, Object b) {
        if (this.kind != 0) {
            return Long.compare(((Track) b).durationMs, ((Track) a).durationMs);
        }
        return Long.compare(((Track) a).durationMs, ((Track) b).durationMs);
    }
}
