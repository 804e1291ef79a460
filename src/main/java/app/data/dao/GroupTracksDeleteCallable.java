/*
 * Deletes every group_tracks row of one group through the DAO's prepared delete statement, with
 * the group id as its only binding, and returns R3.o_2.a.
 */
package app.data.dao;

import com.galdaro.data.db.AppDatabase;
import com.galdaro.data.db.AppDatabase_Impl;

import java.util.concurrent.Callable;

/** Hapus semua track dari sebuah grup. */
public final class GroupTracksDeleteCallable implements Callable {
	public final GroupDao dao;
	public final long groupId;

	public GroupTracksDeleteCallable(GroupDao groupDao, long groupId) {
		this.dao = groupDao;
		this.groupId = groupId;
	}

	@Override
	public final Object call() {
		GroupDao groupDao = this.dao;
		AppDatabase appDatabase = (AppDatabase_Impl) groupDao.__db;
		MultiUpdateStatement multiUpdateStatement = (MultiUpdateStatement) groupDao.__preparedStmtOfDeleteGroupTracks;
		b3.i_2 statement = multiUpdateStatement.a();
		statement.r(this.groupId, 1);
		try {
			appDatabase.b();
			try {
				statement.b();
				appDatabase.n();
			} finally {
				appDatabase.k();
			}
		} finally {
			// Runs whether or not the delete or k() throws, so the borrowed statement is always
			// returned.
			multiUpdateStatement.c(statement);
		}
		return R3.o_2.a;
	}
}
