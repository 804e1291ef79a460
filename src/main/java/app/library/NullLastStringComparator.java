package app.library;

import java.text.Collator;
import java.util.Comparator;

/**
 * Orders tracks by the string that keySelector returns, compared with the current thread's
 * collator.
 */
public final class NullLastStringComparator implements Comparator {
    public final kotlin.jvm.functions.Function1 keySelector;
    public final boolean descending;

    public NullLastStringComparator(kotlin.jvm.functions.Function1 keySelector, boolean descending) {
        this.keySelector = keySelector;
        this.descending = descending;
    }

    @Override
    public final int compare(Object a, Object b) {
        Track ta = (Track) a;
        Track tb = (Track) b;
        String va = (String) this.keySelector.invoke(ta);
        String vb = (String) this.keySelector.invoke(tb);
        boolean blankA = kotlin.text.StringsKt.isBlank(va);
        boolean blankB = kotlin.text.StringsKt.isBlank(vb);
        // Blank keys sort last regardless of direction.
        // Two blank keys compare equal, and descending reverses only the comparison of two
        // non-blank keys.
        return !blankA || !blankB ? (blankA ? 1 : (blankB ? -1 : ((Collator) SortComparators.collator.get()).compare(va, vb) * (this.descending ? -1 : 1))) : 0;
    }
}
