/*
 * Holds the suspended state of LibraryRepository.scanLibrary. On resume the value goes into value
 * rather than result, and the sign bit is set on state2, not state, before scanLibrary is
 * re-entered with this object.
 */
package app.library2;

import java.util.Collection;
import java.util.HashSet;

public final class CollectionContinuation extends X3.ContinuationImpl {
    public final LibraryRepository source;
    public LibraryRepository owner;
    public Collection others;
    public Object result;
    public Collection collection;
    /**
     * state2 carries the resumption flag, while state is kept as a separate saved int.
     */
    public int state2;
    public int state;
    public HashSet set;
    public long offset;
    public Object value;

    public CollectionContinuation(LibraryRepository libraryRepository, X3.ContinuationImpl continuation) {
        super(continuation);
        this.source = libraryRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.value = result;
        this.state2 |= Integer.MIN_VALUE;
        return this.source.scanLibrary(this);
    }
}
