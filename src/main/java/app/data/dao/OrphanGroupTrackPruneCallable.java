/*
 * Deletes group_tracks rows whose trackId no longer appears in tracks, using the DAO's prune
 * statement with nothing bound, and returns R3.o_2.a.
 */
package app.data.dao;

import com.galdaro.data.db.AppDatabase;
import com.galdaro.data.db.AppDatabase_Impl;

import java.util.concurrent.Callable;

/** Prune group_tracks yang trackId-nya tidak ada lagi di `tracks`. */
public final class OrphanGroupTrackPruneCallable implements Callable {
	public final GroupDao dao;

	public OrphanGroupTrackPruneCallable(GroupDao groupDao) {
		this.dao = groupDao;
	}

	@Override
	public final Object call() {
		GroupDao groupDao = this.dao;
		AppDatabase appDatabase = (AppDatabase_Impl) groupDao.__db;
		MultiUpdateStatement multiUpdateStatement = (MultiUpdateStatement) groupDao.__preparedStmtOfPruneOrphanTracks;
		b3.i_2 statement = multiUpdateStatement.a();
		try {
			appDatabase.b();
			try {
				statement.b();
				appDatabase.n();
			} finally {
				appDatabase.k();
			}
		} finally {
			// Always reached, so the statement borrowed with a() goes back through c() even if the
			// delete or k() throws.
			multiUpdateStatement.c(statement);
		}
		return R3.o_2.a;
	}
}
