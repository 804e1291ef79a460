/*
 * Writes a new position for one group with the DAO's position-update statement, binding the
 * position to slot 1 and the group id to slot 2, and returns R3.o_2.a.
 */
package app.data.dao;

import com.galdaro.data.db.AppDatabase;
import com.galdaro.data.db.AppDatabase_Impl;

import java.util.concurrent.Callable;

/** Update posisi grup. */
public final class GroupPositionCallable implements Callable {
	public final GroupDao dao;
	public final int position;
	public final long groupId;

	public GroupPositionCallable(GroupDao groupDao, int position, long groupId) {
		this.dao = groupDao;
		this.position = position;
		this.groupId = groupId;
	}

	@Override
	public final Object call() {
		GroupDao groupDao = this.dao;
		AppDatabase appDatabase = (AppDatabase_Impl) groupDao.__db;
		MultiUpdateStatement multiUpdateStatement = (MultiUpdateStatement) groupDao.__preparedStmtOfUpdateGroupPosition;
		b3.i_2 statement = multiUpdateStatement.a();
		statement.r(this.position, 1);
		statement.r(this.groupId, 2);
		try {
			appDatabase.b();
			try {
				statement.b();
				appDatabase.n();
			} finally {
				// Kept in finally so k() follows b() even when execution fails; the outer finally
				// always hands the statement back through c().
				appDatabase.k();
			}
		} finally {
			multiUpdateStatement.c(statement);
		}
		return R3.o_2.a;
	}
}
