/*
 * Holds the suspended state of LibraryRepository.refreshTrackTags. owner, length, the TrackEntity
 * in descriptor and payload are kept across the suspension, and invokeSuspend sets state's sign
 * bit before re-entering refreshTrackTags(0L, null, this).
 */
package app.library2;

import app.data.dao.TrackEntity;
import java.io.Serializable;

public final class SerialContinuation extends X3.ContinuationImpl {
    public LibraryRepository owner;
    public Object result;
    public long length;
    public TrackEntity descriptor;
    public int state;
    public final LibraryRepository source;
    public Serializable payload;

    public SerialContinuation(LibraryRepository libraryRepository, X3.ContinuationImpl continuation) {
        super(continuation);
        this.source = libraryRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return this.source.refreshTrackTags(0L, null, this);
    }
}
