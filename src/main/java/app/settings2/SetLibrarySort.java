/*
 * Single-use action that records librarySort on a w1.b_2 preferences object. k builds a bound copy
 * through m, and that copy's p hands LIBRARY_SORT and the sort's name to d.
 */
package app.settings2;

import V3.d_2;
import X3.i_2;
import d4.e_2;
import R3.o_2;

public final class SetLibrarySort extends i_2 implements e_2 {
    public Object preferences;
    public final app.library.SortOrder librarySort;

    public SetLibrarySort(final app.library.SortOrder librarySort, final d_2 continuation) {
        super(2, continuation);
        this.librarySort = librarySort;
    }

    @Override
    public final Object k(final Object preferences, final Object data) {
        // Works on a new instance bound by m, so this receiver's preferences stays unset.
        final SetLibrarySort action = (SetLibrarySort) this.m((d_2) data, (w1.b_2) preferences);
        final o_2 unit = o_2.a;
        action.p(unit);
        return unit;
    }

    @Override
    public final d_2 m(
        final d_2 data,
        final Object preferences
    ) {
        final SetLibrarySort action = new SetLibrarySort(this.librarySort, data);
        action.preferences = preferences;
        return action;
    }

    @Override
    public final Object p(final Object result) {
        // The sort is stored as its name() string, so renaming a SortOrder constant changes what
        // is written; a null librarySort throws NullPointerException here.
        P2.f_2.D(result);
        ((w1.b_2) this.preferences).d(SettingsKeys.LIBRARY_SORT, librarySort.name());
        return o_2.a;
    }
}
