/*
 * Holds the suspended state of LibraryRepository.pruneTimerTracks. The index, pending set and
 * iterator keep the walk's position, and invokeSuspend stores the result, sets the sign bit of
 * state and re-enters pruneTimerTracks with itself.
 */
package app.library2;

import app.data.dao.PlayerHelper;
import java.util.HashSet;
import java.util.Iterator;

public final class IndexContinuation extends X3.ContinuationImpl {
    public PlayerHelper index;
    public HashSet pending;
    public Object result;
    public int state;
    public final LibraryRepository owner;
    public Iterator iterator;

    public IndexContinuation(LibraryRepository libraryRepository, X3.ContinuationImpl continuation) {
        super(continuation);
        this.owner = libraryRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return this.owner.pruneTimerTracks(this);
    }
}
