/*
 * Keeps one collator per thread, from FormatterFactory kind 0, shared by the track comparators;
 * sortComparator builds a blank-last string comparator.
 */
package app.library;

import java.util.Comparator;

public abstract class SortComparators {
    public static final ThreadLocal collator;

    static {
        collator = ThreadLocal.withInitial(new FormatterFactory(0));
    }

    public static Comparator sortComparator(kotlin.jvm.functions.Function1 selector, boolean descending) {
        return new NullLastStringComparator(selector, descending);
    }
}
