/*
 * Holds the suspended state of LibraryRepository.removeUnsupportedTracks, keeping the items set.
 * The resumed value goes into value, state gets its sign bit, and the method is re-entered with
 * this object.
 */
package app.library2;

import java.util.Set;

public final class SetContinuation extends X3.ContinuationImpl {
    public Object result;
    public Set items;
    public Object value;
    public final LibraryRepository owner;
    public int state;

    public SetContinuation(LibraryRepository libraryRepository, X3.ContinuationImpl continuation) {
        super(continuation);
        this.owner = libraryRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.value = result;
        this.state |= Integer.MIN_VALUE;
        return this.owner.removeUnsupportedTracks(this);
    }
}
