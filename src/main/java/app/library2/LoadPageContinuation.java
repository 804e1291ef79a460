/*
 * Holds the suspended state of LibraryRepository.createGroup. The loader, name and offset are kept
 * across the suspension, and invokeSuspend flags state with the sign bit before re-entering
 * createGroup(null, this) on reader.
 */
package app.library2;

import app.data.dao.GroupDao;

public final class LoadPageContinuation extends X3.ContinuationImpl {
    public GroupDao loader;
    public String name;
    public Object result;
    public int state;
    public final LibraryRepository reader;
    public long offset;

    public LoadPageContinuation(LibraryRepository libraryRepository, X3.ContinuationImpl continuation) {
        super(continuation);
        this.reader = libraryRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return this.reader.createGroup(null, this);
    }
}
