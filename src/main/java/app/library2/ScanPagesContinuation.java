/*
 * Holds the suspended state of LibraryRepository.deleteGroup, keeping scanner, the GroupEntity in
 * reader and offset. invokeSuspend stores the result, sets the sign bit of state and re-enters
 * deleteGroup(0L, this).
 */
package app.library2;

import app.data.dao.GroupEntity;

public final class ScanPagesContinuation extends X3.ContinuationImpl {
    public LibraryRepository scanner;
    public Object result;
    public int state;
    public final LibraryRepository owner;
    public GroupEntity reader;
    public long offset;

    public ScanPagesContinuation(LibraryRepository libraryRepository, X3.ContinuationImpl continuation) {
        super(continuation);
        this.owner = libraryRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return this.owner.deleteGroup(0L, this);
    }
}
