/*
 * Writes a timer's enabled value through the dao's shared timerEnabledStatement. It takes a
 * statement, puts enabled at index 1 and the timer id at index 2, and runs it between database.b()
 * and database.n() with database.k() in a finally block. The statement is passed back to
 * statement.c even if running it throws.
 */
package app.db.dao;

import com.galdaro.data.db.AppDatabase;
import com.galdaro.data.db.AppDatabase_Impl;

import java.util.concurrent.Callable;

public final class TimerEnabledUpdate implements Callable {
    public final GroupTrackDao dao;
    /**
     * enabled is an int, not a boolean, so the caller chooses the number stored, such as 1 or 0.
     */
    public final int enabled;
    public final long timerId;

    public TimerEnabledUpdate(GroupTrackDao dao, int enabled, long timerId) {
        this.dao = dao;
        this.enabled = enabled;
        this.timerId = timerId;
    }

    @Override
    public final Object call() {
        GroupTrackDao dao = this.dao;
        AppDatabase database = (AppDatabase_Impl) dao.database;
        W2.v_2 statement = (SharedStatement) dao.timerEnabledStatement;
        b3.i_2 stmt = statement.a();
        stmt.r(this.enabled, 1);
        stmt.r(this.timerId, 2);
        try {
            database.b();
            try {
                stmt.b();
                database.n();
            } finally {
                database.k();
            }
        } finally {
            statement.c(stmt);
        }
        return R3.n_2.a;
    }
}
