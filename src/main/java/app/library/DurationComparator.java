package app.library;

import java.util.Comparator;

public final class DurationComparator implements Comparator {
    public final int kind;

    public DurationComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        // Any nonzero kind swaps the arguments, reversing the order.
        if (this.kind != 0) {
            return Long.compare(((Track) obj2).durationMs, ((Track) obj).durationMs);
        }
        return Long.compare(((Track) obj).durationMs, ((Track) obj2).durationMs);
    }
}
