/*
 * Orders tracks by date, newest or oldest first, breaking ties by file name with the shared
 * per-thread collator.
 */
package app.library;

import java.text.Collator;
import java.util.Comparator;

public final class TrackDateComparator implements Comparator {
    public final boolean descending;

    public TrackDateComparator(boolean descending) {
        this.descending = descending;
    }

    @Override
    public final int compare(Object a, Object b) {
        Track ta = (Track) a;
        Track tb = (Track) b;
        // A modifiedAt of 0 or below falls back to addedAt, so modifiedAt 0 with addedAt 500 sorts
        // as 500.
        long dateA = ta.modifiedAt > 0 ? ta.modifiedAt : ta.addedAt;
        long dateB = tb.modifiedAt > 0 ? tb.modifiedAt : tb.addedAt;
        int result = dateA < dateB ? -1 : (dateA == dateB ? 0 : 1);
        // Descending flips only the date result; the file-name tie-break below stays ascending.
        if (this.descending) result = -result;
        // Equal dates fall back to the file name.
        if (result == 0) {
            Collator collator = (Collator) SortComparators.collator.get();
            // Takes the text after the last '/', or the whole path when it has no slash.
            String nameA = kotlin.text.StringsKt.substringAfterLast(ta.path, '/', ta.path);
            String nameB = kotlin.text.StringsKt.substringAfterLast(tb.path, '/', tb.path);
            result = collator.compare(nameA, nameB);
        }
        return result;
    }
}
