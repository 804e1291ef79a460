package app.library2;

import java.util.Iterator;

/**
 * Carries the state of a refreshUneditedTracks call on source. The sequence and iterator are kept
 * so the walk can go on after each resume.
 */
public final class SequenceContinuation extends X3.ContinuationImpl {
    public LibraryRepository owner;
    public Object result;
    public Iterator iterator;
    public final LibraryRepository source;
    public int state;
    public e4.s_2 sequence;

    public SequenceContinuation(LibraryRepository libraryRepository, X3.ContinuationImpl continuation) {
        super(continuation);
        this.source = libraryRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only the sign bit is ORed in, so the low bits of state keep their value.
        this.state |= Integer.MIN_VALUE;
        return this.source.refreshUneditedTracks(this);
    }
}
