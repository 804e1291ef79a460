package app.library;

import C0.M;

public abstract class SortComparators {
    /**
     * One collator per thread, created on first use by FormatterFactory kind 0.
     */
    public static final ThreadLocal collator;

    static {
        ThreadLocal withInitial = ThreadLocal.withInitial(new FormatterFactory(0));
        collator = withInitial;
    }

    public static M sortComparator(d4.c_2 selector, boolean descending) {
        NullLastStringComparator comp = new NullLastStringComparator(selector, descending);
        return new M(comp, 3);
    }
}
