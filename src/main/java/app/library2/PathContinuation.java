package app.library2;

/**
 * Carries the state of a saveTrackTags call on owner. Three strings and offset are kept, and the
 * resumed value goes into value.
 */
public final class PathContinuation extends X3.ContinuationImpl {
    public Object value;
    public String first;
    public String second;
    public int state;
    public final LibraryRepository owner;
    public String third;
    public Object result;
    public long offset;

    public PathContinuation(LibraryRepository libraryRepository, X3.ContinuationImpl continuation) {
        super(continuation);
        this.owner = libraryRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.value = result;
        // Only the sign bit is ORed in, so the low bits of state keep their value.
        this.state |= Integer.MIN_VALUE;
        return this.owner.saveTrackTags(0L, null, null, null, this);
    }
}
