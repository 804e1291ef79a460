/*
 * Runs one write on group data chosen by kind: 0 renames a group, and any other value removes the
 * listed tracks from one group. The rename borrows a prepared statement from the DAO with a(),
 * binds it, and runs it between the database's b() and n() calls. It then hands the statement back
 * with c(). The removal instead compiles fresh SQL sized to the id list. Both paths return
 * R3.o_2.a.
 */
package app.data.dao;

import com.galdaro.data.db.AppDatabase;
import com.galdaro.data.db.AppDatabase_Impl;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Callable untuk mutasi sederhana: rename grup (selector 0) atau hapus track tertentu
 * dari sebuah grup (selector lain). `handle` berisi nama baru atau daftar id track.
 */
public final class GroupMutationCallable implements Callable {
	public final int kind;
	public final GroupDao dao;
	/**
	 * A String new name when kind is 0, otherwise a List of Long track ids.
	 */
	public final Object handle;
	public final long groupId;

	public GroupMutationCallable(GroupDao groupDao, Object obj, long j, int i) {
		this.kind = i;
		this.dao = groupDao;
		this.handle = obj;
		this.groupId = j;
	}

	@Override
	public final Object call() {
		switch (this.kind) {
			case 0:
				GroupDao groupDao = this.dao;
				AppDatabase appDatabase = (AppDatabase_Impl) groupDao.__db;
				MultiUpdateStatement multiUpdateStatement = (MultiUpdateStatement) groupDao.__preparedStmtOfUpdateGroupName;
				b3.i_2 statement = multiUpdateStatement.a();
				statement.o((String) this.handle, 1);
				statement.r(this.groupId, 2);
				try {
					appDatabase.b();
					try {
						statement.b();
						appDatabase.n();
					} finally {
						appDatabase.k();
					}
				} finally {
					multiUpdateStatement.c(statement);
				}
				return R3.o_2.a;
			default:
				StringBuilder sb = new StringBuilder("DELETE FROM group_tracks WHERE groupId = ? AND trackId IN (");
				List list = (List) this.handle;
				android.support.v4.media.session.b_2.e(list.size(), sb);
				sb.append(")");
				String sb2 = sb.toString();
				AppDatabase appDatabase3 = (AppDatabase_Impl) this.dao.__db;
				b3.i_2 compileStatement = appDatabase3.c(sb2);
				// The group id takes slot 1 and the track ids follow from slot 2, so ids [7, 9]
				// bind at 2 and 3.
				compileStatement.r(this.groupId, 1);
				Iterator it = list.iterator();
				int i = 2;
				while (it.hasNext()) {
					Long l = (Long) it.next();
					compileStatement.r(l, i);
					i++;
				}
				appDatabase3.b();
				try {
					compileStatement.b();
					appDatabase3.n();
				} finally {
					appDatabase3.k();
				}
				return R3.o_2.a;
		}
	}
}
