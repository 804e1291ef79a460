/*
 * Performs one write of a single Track on the owner's database between b() and k(). Kind 0 inserts
 * it through the insert adapter and returns that adapter's Long result, and any other kind passes
 * it to the delete-or-update adapter and returns R3.n_2.a.
 */
package app.db.dao;

import com.galdaro.data.db.AppDatabase;
import com.galdaro.data.db.AppDatabase_Impl;

import java.util.concurrent.Callable;

public final class TrackWriteTask implements Callable {
    public final int kind;
    public final Database owner;
    public final Track track;

    public TrackWriteTask(Database database, Track track, int kind) {
        this.kind = kind;
        this.owner = database;
        this.track = track;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.kind) {
            case 0: {
                Database database = this.owner;
                AppDatabase appDatabase = (AppDatabase_Impl) database.db;
                // k() in the finally block runs whether the write succeeds or throws. n() is
                // reached only when the adapter call returns normally.
                appDatabase.b();
                try {
                    Long rowId = ((InsertAdapter) database.insertAdapter).f(this.track);
                    appDatabase.n();
                    return rowId;
                } finally {
                    appDatabase.k();
                }
            }
            default: {
                Database database = this.owner;
                AppDatabase appDatabase = (AppDatabase_Impl) database.db;
                appDatabase.b();
                try {
                    ((DeleteOrUpdateAdapter) database.deleteOrUpdateAdapter).e(this.track);
                    appDatabase.n();
                    return R3.n_2.a;
                } finally {
                    appDatabase.k();
                }
            }
        }
    }
}
