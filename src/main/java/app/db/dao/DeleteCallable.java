/*
 * Runs one of two group writes as a Callable, chosen by kind: kind 0 builds a DELETE that removes
 * several tracks from one group, and any other kind runs the dao's shared groupRenameStatement
 * with a string argument and the group id. Both paths run their statement between db.b() and
 * db.n(), with db.k() in a finally block, and both return R3.n_2.a.
 */
package app.db.dao;

import com.galdaro.data.db.AppDatabase;
import com.galdaro.data.db.AppDatabase_Impl;

import java.util.List;
import java.util.concurrent.Callable;

public final class DeleteCallable implements Callable {
    public final int kind;
    public final GroupTrackDao dao;
    public final Object arg;
    public final long groupId;

    public DeleteCallable(GroupTrackDao dao, Object arg, long groupId, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.arg = arg;
        this.groupId = groupId;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0: {
                StringBuilder sb = new StringBuilder();
                sb.append("DELETE FROM group_tracks WHERE groupId = ? AND trackId IN (");
                // For kind 0, arg must be a List whose elements are Long; other element types fail
                // with ClassCastException in the loop below.
                List trackIds = (List) this.arg;
                S3.o_2.i(trackIds.size(), sb);
                sb.append(")");
                String sql = sb.toString();
                AppDatabase db = (AppDatabase_Impl) this.dao.database;
                b3.i_2 stmt = db.c(sql);
                stmt.r(this.groupId, 1);

                // Index 1 already holds the group id, so the track ids fill indexes 2 to n+1; with
                // three ids they go to 2, 3 and 4.
                int i = 2;
                for (Long trackId : (List<Long>) trackIds) {
                    stmt.r(trackId, i);
                    i++;
                }

                // db.n() is reached only if stmt.b() returns normally, while db.k() runs even when
                // it throws.
                db.b();
                try {
                    stmt.b();
                    db.n();
                } finally {
                    db.k();
                }
                return R3.n_2.a;
            }
            default: {
                GroupTrackDao dao = this.dao;
                AppDatabase database = (AppDatabase_Impl) dao.database;
                // The statement is taken from the shared groupRenameStatement and passed back to
                // guard.c in the outer finally, even if the inner work throws.
                W2.v_2 guard = (SharedStatement) dao.groupRenameStatement;
                b3.i_2 stmt = guard.a();
                // For this kind, arg must be a String; it goes to index 1 and the group id to
                // index 2.
                stmt.o((String) this.arg, 1);
                stmt.r(this.groupId, 2);
                try {
                    database.b();
                    try {
                        stmt.b();
                        database.n();
                    } finally {
                        database.k();
                    }
                } finally {
                    guard.c(stmt);
                }
                return R3.n_2.a;
            }
        }
    }
}
