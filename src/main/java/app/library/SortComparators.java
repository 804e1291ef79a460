package app.library;

import java.util.Comparator;

public abstract class SortComparators {
    /**
     * One collator per thread, created on first use by FormatterFactory kind 0.
     */
    public static final ThreadLocal collator;

    static {
        ThreadLocal withInitial = ThreadLocal.withInitial(new FormatterFactory(0));
        collator = withInitial;
    }

    public static Comparator sortComparator(kotlin.jvm.functions.Function1 selector, boolean descending) {
        NullLastStringComparator comp = new NullLastStringComparator(selector, descending);
        return comp;
    }
}
