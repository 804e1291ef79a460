/*
 * Runs a group delete (kind 0) or a group insert (any other kind) through the DAO's entity
 * adapters, each between the database's b() and n() calls with k() in finally. The delete returns
 * R3.o_2.a; the insert returns the Long from the insert adapter's f().
 */
package app.data.dao;

import com.galdaro.data.db.AppDatabase;
import com.galdaro.data.db.AppDatabase_Impl;

import java.util.concurrent.Callable;

/**
 * Callable untuk operasi tulis grup: hapus grup (selector 0) atau insert grup
 * lalu kembalikan id-nya (selector lain), masing-masing di dalam transaksi.
 */
public final class GroupWriteCallable implements Callable {
	public final int kind;
	public final GroupDao dao;
	public final GroupEntity value;

	public GroupWriteCallable(GroupDao groupDao, GroupEntity groupEntity, int i) {
		this.kind = i;
		this.dao = groupDao;
		this.value = groupEntity;
	}

	@Override
	public final Object call() {
		switch (this.kind) {
			case 0:
				GroupDao groupDao = this.dao;
				AppDatabase appDatabase = (AppDatabase_Impl) groupDao.__db;
				appDatabase.b();
				try {
					((MultiEntityDeleteUpdateAdapter) groupDao.__deleteAdapterOfGroupEntity).e(this.value);
					appDatabase.n();
				} finally {
					appDatabase.k();
				}
				return R3.o_2.a;
			default:
				GroupDao groupDao2 = this.dao;
				AppDatabase appDatabase2 = (AppDatabase_Impl) groupDao2.__db;
				appDatabase2.b();
				Long valueOf;
				try {
					valueOf = ((MultiEntityInsertAdapter) groupDao2.__insertAdapterOfGroupEntity).f(this.value);
					appDatabase2.n();
				} finally {
					appDatabase2.k();
				}
				// valueOf is set only if f() returned; if f() throws, k() still runs and the
				// exception propagates.
				return valueOf;
		}
	}
}
