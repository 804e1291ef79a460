package app.library;

import java.text.Collator;
import java.util.Comparator;

/**
 * Orders tracks by the string that keySelector returns, compared with the current thread's
 * collator.
 */
public final class NullLastStringComparator implements Comparator {
    public final d4.c_2 keySelector;
    public final boolean descending;

    public NullLastStringComparator(d4.c_2 keySelector, boolean descending) {
        this.keySelector = keySelector;
        this.descending = descending;
    }

    @Override
    public final int compare(Object a, Object b) {
        Track ta = (Track) a;
        Track tb = (Track) b;
        String va = (String) this.keySelector.c(ta);
        String vb = (String) this.keySelector.c(tb);
        boolean blankA = m4.f_2.V(va);
        boolean blankB = m4.f_2.V(vb);
        // Blank keys sort last regardless of direction.
        int result = !blankA || !blankB ? (blankA ? 1 : (blankB ? -1 : ((Collator) SortComparators.collator.get()).compare(va, vb) * (this.descending ? -1 : 1))) : 0;
        // Two blank keys compare equal, and descending reverses only the comparison of two
        // non-blank keys.
        return result;
    }
}
