/*
 * Holds the suspended state of LibraryRepository.upsertScannedTracks across its loop. The
 * iterator, pending set, current item, scanner and offset keep the loop's position, so
 * invokeSuspend re-enters with null and 0L arguments and relies on these saved fields.
 */
package app.library2;

import app.media.scan.SongDeleteDao;
import java.util.Iterator;
import java.util.Set;

public final class CollectFilesContinuation extends X3.ContinuationImpl {
    public final LibraryRepository owner;
    public Object result;
    public Iterator iterator;
    public LibraryRepository scanner;
    public Set pending;
    public SongDeleteDao current;
    public int state;
    public long offset;

    public CollectFilesContinuation(LibraryRepository libraryRepository, X3.ContinuationImpl continuation) {
        super(continuation);
        this.owner = libraryRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return this.owner.upsertScannedTracks(null, 0L, null, this);
    }
}
