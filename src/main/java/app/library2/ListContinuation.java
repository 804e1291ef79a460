/*
 * Holds the suspended state of LibraryRepository.getTracksByIds, keeping the list between resumes.
 * invokeSuspend stores the result, flags state with the sign bit and re-enters with a null
 * argument.
 */
package app.library2;

import java.util.List;

public final class ListContinuation extends X3.ContinuationImpl {
    public List list;
    public Object result;
    public int state;
    public final LibraryRepository owner;

    public ListContinuation(LibraryRepository libraryRepository, X3.ContinuationImpl continuation) {
        super(continuation);
        this.owner = libraryRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return this.owner.getTracksByIds(null, this);
    }
}
