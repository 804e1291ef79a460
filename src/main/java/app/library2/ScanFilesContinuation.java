/*
 * Holds the suspended state of LibraryRepository.deleteTracks, keeping a second repository
 * reference in scanner. invokeSuspend stores the result, sets the sign bit of state and re-enters
 * deleteTracks(null, this).
 */
package app.library2;

public final class ScanFilesContinuation extends X3.ContinuationImpl {
    public Object result;
    public int state;
    public final LibraryRepository owner;
    public LibraryRepository scanner;

    public ScanFilesContinuation(LibraryRepository libraryRepository, X3.ContinuationImpl continuation) {
        super(continuation);
        this.owner = libraryRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return this.owner.deleteTracks(null, this);
    }
}
