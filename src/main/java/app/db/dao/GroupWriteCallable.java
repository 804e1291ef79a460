/*
 * Runs either a group insert (kind 0) or a group delete (any other kind) through the dao's
 * adapters. The adapter call sits between database.b() and database.n(), with database.k() in a
 * finally block. The delete branch returns R3.n_2.a.
 */
package app.db.dao;

import com.galdaro.data.db.AppDatabase;
import com.galdaro.data.db.AppDatabase_Impl;

import java.util.concurrent.Callable;

public final class GroupWriteCallable implements Callable {
    public final int kind;
    public final GroupTrackDao dao;
    /**
     * The same Group is passed to whichever adapter the kind selects.
     */
    public final Group group;

    public GroupWriteCallable(GroupTrackDao dao, Group group, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.group = group;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0: {
                // Inserts the group and returns its new row id.
                GroupTrackDao dao = this.dao;
                AppDatabase database = (AppDatabase_Impl) dao.database;
                database.b();
                Long id;
                try {
                    // If f throws, database.n() is skipped and the exception leaves call() after
                    // database.k() runs, so id is returned only on success.
                    id = ((InsertAdapter) dao.groupInsertAdapter).f(group);
                    database.n();
                } finally {
                    database.k();
                }
                return id;
            }
            default: {
                // Deletes the group.
                GroupTrackDao dao = this.dao;
                AppDatabase database = (AppDatabase_Impl) dao.database;
                database.b();
                try {
                    ((DeleteOrUpdateAdapter) dao.groupDeleteAdapter).e(group);
                    database.n();
                } finally {
                    database.k();
                }
                return R3.n_2.a;
            }
        }
    }
}
