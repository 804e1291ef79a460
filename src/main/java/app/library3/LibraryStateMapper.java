/*
 * Pairs the latest LibraryFilterState with a Boolean in one R3.g_2. j copies both values into a
 * new instance, and p builds the pair from those fields, filter first. LibraryStateComputer reads
 * the pair back as filter state and scan permission.
 */
package app.library3;

public final class LibraryStateMapper extends X3.i_2 implements d4.f_2 {

    public LibraryFilterState filterState;

    public boolean enabled;

    @Override
    public final Object j(Object filter, Object enable, Object continuation) {
        LibraryStateMapper state = new LibraryStateMapper(3, (V3.d_2) continuation);
        state.filterState = (LibraryFilterState) filter;
        state.enabled = ((Boolean) enable).booleanValue();
        return state.p(R3.o_2.a);
    }

    @Override
    public final Object p(Object obj) {
        P2.f_2.D(obj);
        return new R3.g_2(filterState, Boolean.valueOf(enabled));
    }

    public LibraryStateMapper(int i, V3.d_2 continuation) { super(i, continuation); }
}
