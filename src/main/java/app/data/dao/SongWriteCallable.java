/*
 * Performs one write with the held Song on the owner's database and returns its result. Kind 0
 * calls insert on songInsertDao and returns the Long it gives; any other kind calls delete on
 * songDeleteDao and returns o_2.a. Both paths call b first, n only after the write returns, and k
 * in finally.
 */
package app.data.dao;

import com.galdaro.data.db.AppDatabase;
import com.galdaro.data.db.AppDatabase_Impl;

import java.util.concurrent.Callable;

import R3.o_2;

public final class SongWriteCallable implements Callable {
    public final int kind;
    public final DatabaseHolder owner;
    public final Song entity;

    public SongWriteCallable(DatabaseHolder databaseholder, Song song, int k) {
        kind = k;
        owner = databaseholder;
        entity = song;
    }

    @Override
    public final Object call() {
        switch (kind) {
            case 0: {
                Long insertedId;
                AppDatabase database = (AppDatabase_Impl) owner.database;
                database.b();
                try {
                    insertedId = ((SongInsertDao) owner.songInsertDao).insert(entity);
                    // If insert throws, n is skipped, but k still runs before the exception
                    // propagates.
                    database.n();
                } finally {
                    database.k();
                }
                return insertedId;
            }
            default: {
                AppDatabase database = (AppDatabase_Impl) owner.database;
                database.b();
                try {
                    ((SongDeleteDao) owner.songDeleteDao).delete(entity);
                    database.n();
                } finally {
                    database.k();
                }
                return o_2.a;
            }
        }
    }
}
