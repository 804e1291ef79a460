/*
 * Runs one read query, chosen by kind, against the DAO's database and maps the cursor into a
 * result. Kind 0 gives GroupSummary objects, 1 one GroupEntity or null, 2 an Integer count, 3 a
 * list of Long ids, and 4 and any other kind a list of TrackEntity. The cursor comes from a.a_2.Y
 * with the stored statement and is closed before each return. Kinds 1, 2 and the default also call
 * d() on the statement inside call(). Kinds 0, 3 and 4 leave that to finalize(), so d() runs only
 * when the object is finalized.
 */
package app.data.dao;

import android.database.Cursor;

import com.galdaro.data.db.AppDatabase_Impl;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Callable untuk query SELECT: memetakan cursor ke list ringkasan grup, entity grup,
 * jumlah (`Int`), list id track, atau list track sesuai selector. Untuk selector 0, 3
 * dan 4 statement dilepas di finalize(), selain itu langsung setelah cursor ditutup.
 */
public final class TrackQueryCallable implements Callable {
	/**
	 * Fixed at construction; it selects both the mapping in call() and whether finalize() calls
	 * d().
	 */
	public final int kind;
	public final GroupDao dao;
	/**
	 * The query statement passed in by the caller; d() is called on it either in call() or in
	 * finalize(), depending on kind.
	 */
	public final W2.s_2 statement;

	public TrackQueryCallable(GroupDao groupDao, W2.s_2 roomSqlStatement, int i) {
		this.kind = i;
		this.dao = groupDao;
		this.statement = roomSqlStatement;
	}

	@Override
	public final Object call() {
		switch (this.kind) {
			case 0:
				// Columns are read by position, so the query must select id, name, a long and an
				// int in that order.
				Cursor query = a.a_2.Y((AppDatabase_Impl) this.dao.__db, this.statement);
				try {
					ArrayList arrayList = new ArrayList(query.getCount());
					while (query.moveToNext()) {
						long j = query.getLong(0);
						String string = query.getString(1);
						long j2 = query.getLong(2);
						int i = query.getInt(3);
						// GroupSummary takes the column-3 int first, then id, the column-2 long
						// and the name, so a row (5, 'Jazz', 100, 3) becomes GroupSummary(3, 5,
						// 100, 'Jazz').
						arrayList.add(new GroupSummary(i, j, j2, string));
					}
					return arrayList;
				} finally {
					// Only the cursor is closed here; the statement is left for finalize().
					query.close();
				}
			case 1:
				AppDatabase_Impl appDatabase = (AppDatabase_Impl) this.dao.__db;
				W2.s_2 roomSqlStatement = this.statement;
				Cursor query2 = a.a_2.Y(appDatabase, roomSqlStatement);
				try {
					// Indexes are looked up by column name once, so column order in the query does
					// not matter.
					int columnIndexOrThrow = P2.f_2.o(query2, "id");
					int columnIndexOrThrow2 = P2.f_2.o(query2, "name");
					int columnIndexOrThrow3 = P2.f_2.o(query2, "createdAt");
					int columnIndexOrThrow4 = P2.f_2.o(query2, "position");
					// Only the first row is read; extra rows are ignored, and a result with no
					// rows returns null.
					if (query2.moveToFirst()) {
						long id = query2.getLong(columnIndexOrThrow);
						String name = query2.getString(columnIndexOrThrow2);
						long createdAt = query2.getLong(columnIndexOrThrow3);
						int position = query2.getInt(columnIndexOrThrow4);
						// The constructor order is position, id, createdAt, name, not the column
						// order.
						GroupEntity groupEntity = new GroupEntity(position, id, createdAt, name);
						query2.close();
						roomSqlStatement.d();
						return groupEntity;
					}
					query2.close();
					roomSqlStatement.d();
					return null;
				} catch (Throwable th) {
					query2.close();
					roomSqlStatement.d();
					throw th;
				}
			case 2:
				AppDatabase_Impl appDatabase2 = (AppDatabase_Impl) this.dao.__db;
				W2.s_2 roomSqlStatement2 = this.statement;
				Cursor query3 = a.a_2.Y(appDatabase2, roomSqlStatement2);
				try {
					// Returns the first column of the first row as an Integer; an empty result
					// gives 0, not null.
					return Integer.valueOf(query3.moveToFirst() ? query3.getInt(0) : 0);
				} finally {
					query3.close();
					roomSqlStatement2.d();
				}
			case 3:
				Cursor query4 = a.a_2.Y((AppDatabase_Impl) this.dao.__db, this.statement);
				try {
					ArrayList arrayList2 = new ArrayList(query4.getCount());
					while (query4.moveToNext()) {
						// Each row contributes the long in column 0, boxed as Long, in cursor
						// order.
						arrayList2.add(Long.valueOf(query4.getLong(0)));
					}
					return arrayList2;
				} finally {
					// The cursor is closed but the statement is kept; finalize() calls d() for
					// this kind.
					query4.close();
				}
			case 4: {
				Cursor query5 = a.a_2.Y((AppDatabase_Impl) this.dao.__db, this.statement);
				try {
					int columnIndexOrThrow5 = P2.f_2.o(query5, "id");
					int columnIndexOrThrow6 = P2.f_2.o(query5, "uri");
					int columnIndexOrThrow7 = P2.f_2.o(query5, "path");
					int columnIndexOrThrow8 = P2.f_2.o(query5, "title");
					int columnIndexOrThrow9 = P2.f_2.o(query5, "artist");
					int columnIndexOrThrow10 = P2.f_2.o(query5, "album");
					int columnIndexOrThrow11 = P2.f_2.o(query5, "durationMs");
					int columnIndexOrThrow12 = P2.f_2.o(query5, "format");
					int columnIndexOrThrow13 = P2.f_2.o(query5, "sampleRate");
					int columnIndexOrThrow14 = P2.f_2.o(query5, "bitDepth");
					int columnIndexOrThrow15 = P2.f_2.o(query5, "bitrateKbps");
					int columnIndexOrThrow16 = P2.f_2.o(query5, "sizeBytes");
					int columnIndexOrThrow17 = P2.f_2.o(query5, "modifiedAt");
					int columnIndexOrThrow18 = P2.f_2.o(query5, "addedAt");
					int columnIndexOrThrow19 = P2.f_2.o(query5, "encodingName");
					int columnIndexOrThrow20 = P2.f_2.o(query5, "encodingConfidence");
					int columnIndexOrThrow21 = P2.f_2.o(query5, "rawTitle");
					int columnIndexOrThrow22 = P2.f_2.o(query5, "rawArtist");
					int columnIndexOrThrow23 = P2.f_2.o(query5, "rawAlbum");
					int columnIndexOrThrow24 = P2.f_2.o(query5, "manualEncoding");
					int columnIndexOrThrow25 = P2.f_2.o(query5, "tagsEdited");
					// getCount() only presizes the list; rows are still added one by one in cursor
					// order.
					ArrayList arrayList3 = new ArrayList(query5.getCount());
					while (query5.moveToNext()) {
						long j3 = query5.getLong(columnIndexOrThrow5);
						String string2 = query5.getString(columnIndexOrThrow6);
						String string3 = query5.getString(columnIndexOrThrow7);
						String string4 = query5.getString(columnIndexOrThrow8);
						String string5 = query5.getString(columnIndexOrThrow9);
						String string6 = query5.getString(columnIndexOrThrow10);
						long j4 = query5.getLong(columnIndexOrThrow11);
						String string7 = query5.getString(columnIndexOrThrow12);
						int i2 = query5.getInt(columnIndexOrThrow13);
						int i3 = query5.getInt(columnIndexOrThrow14);
						int i4 = query5.getInt(columnIndexOrThrow15);
						long j5 = query5.getLong(columnIndexOrThrow16);
						long j6 = query5.getLong(columnIndexOrThrow17);
						long j7 = query5.getLong(columnIndexOrThrow18);
						// The five nullable text columns (encodingName, rawTitle, rawArtist,
						// rawAlbum, manualEncoding) are checked with isNull and become Java null.
						// The other columns are read directly.
						String string8 = query5.isNull(columnIndexOrThrow19) ? null : query5.getString(columnIndexOrThrow19);
						int i5 = query5.getInt(columnIndexOrThrow20);
						String string9 = query5.isNull(columnIndexOrThrow21) ? null : query5.getString(columnIndexOrThrow21);
						String string10 = query5.isNull(columnIndexOrThrow22) ? null : query5.getString(columnIndexOrThrow22);
						String string11 = query5.isNull(columnIndexOrThrow23) ? null : query5.getString(columnIndexOrThrow23);
						String string12 = query5.isNull(columnIndexOrThrow24) ? null : query5.getString(columnIndexOrThrow24);
						// tagsEdited is stored as an integer and any non-zero value maps to true,
						// so 1 and 2 both give true.
						boolean z = query5.getInt(columnIndexOrThrow25) != 0;
						// These aliases only rename locals; the constructor gets the same values
						// in the same order as in the default case.
						String str = string12;
						String str2 = string11;
						String str3 = string10;
						String str4 = string9;
						String str5 = string8;
						arrayList3.add(new TrackEntity(j3, string2, string3, string4, string5, string6, j4, string7, i2, i3, i4, j5, j6, j7, str5, i5, str4, str3, str2, str, z));
					}
					return arrayList3;
				} finally {
					// As with kind 3, only the cursor is closed, and d() waits for finalize().
					query5.close();
				}
			}
			default: {
				// Uses the same column mapping as kind 4; the only difference is that d() runs in
				// the finally below, right after the cursor closes.
				AppDatabase_Impl appDatabase3 = (AppDatabase_Impl) this.dao.__db;
				W2.s_2 roomSqlStatement3 = this.statement;
				Cursor query5 = a.a_2.Y(appDatabase3, roomSqlStatement3);
				try {
					int columnIndexOrThrow5 = P2.f_2.o(query5, "id");
					int columnIndexOrThrow6 = P2.f_2.o(query5, "uri");
					int columnIndexOrThrow7 = P2.f_2.o(query5, "path");
					int columnIndexOrThrow8 = P2.f_2.o(query5, "title");
					int columnIndexOrThrow9 = P2.f_2.o(query5, "artist");
					int columnIndexOrThrow10 = P2.f_2.o(query5, "album");
					int columnIndexOrThrow11 = P2.f_2.o(query5, "durationMs");
					int columnIndexOrThrow12 = P2.f_2.o(query5, "format");
					int columnIndexOrThrow13 = P2.f_2.o(query5, "sampleRate");
					int columnIndexOrThrow14 = P2.f_2.o(query5, "bitDepth");
					int columnIndexOrThrow15 = P2.f_2.o(query5, "bitrateKbps");
					int columnIndexOrThrow16 = P2.f_2.o(query5, "sizeBytes");
					int columnIndexOrThrow17 = P2.f_2.o(query5, "modifiedAt");
					int columnIndexOrThrow18 = P2.f_2.o(query5, "addedAt");
					int columnIndexOrThrow19 = P2.f_2.o(query5, "encodingName");
					int columnIndexOrThrow20 = P2.f_2.o(query5, "encodingConfidence");
					int columnIndexOrThrow21 = P2.f_2.o(query5, "rawTitle");
					int columnIndexOrThrow22 = P2.f_2.o(query5, "rawArtist");
					int columnIndexOrThrow23 = P2.f_2.o(query5, "rawAlbum");
					int columnIndexOrThrow24 = P2.f_2.o(query5, "manualEncoding");
					int columnIndexOrThrow25 = P2.f_2.o(query5, "tagsEdited");
					ArrayList arrayList3 = new ArrayList(query5.getCount());
					while (query5.moveToNext()) {
						long j3 = query5.getLong(columnIndexOrThrow5);
						String string2 = query5.getString(columnIndexOrThrow6);
						String string3 = query5.getString(columnIndexOrThrow7);
						String string4 = query5.getString(columnIndexOrThrow8);
						String string5 = query5.getString(columnIndexOrThrow9);
						String string6 = query5.getString(columnIndexOrThrow10);
						long j4 = query5.getLong(columnIndexOrThrow11);
						String string7 = query5.getString(columnIndexOrThrow12);
						int i2 = query5.getInt(columnIndexOrThrow13);
						int i3 = query5.getInt(columnIndexOrThrow14);
						int i4 = query5.getInt(columnIndexOrThrow15);
						long j5 = query5.getLong(columnIndexOrThrow16);
						long j6 = query5.getLong(columnIndexOrThrow17);
						long j7 = query5.getLong(columnIndexOrThrow18);
						String string8 = query5.isNull(columnIndexOrThrow19) ? null : query5.getString(columnIndexOrThrow19);
						int i5 = query5.getInt(columnIndexOrThrow20);
						String string9 = query5.isNull(columnIndexOrThrow21) ? null : query5.getString(columnIndexOrThrow21);
						String string10 = query5.isNull(columnIndexOrThrow22) ? null : query5.getString(columnIndexOrThrow22);
						String string11 = query5.isNull(columnIndexOrThrow23) ? null : query5.getString(columnIndexOrThrow23);
						String string12 = query5.isNull(columnIndexOrThrow24) ? null : query5.getString(columnIndexOrThrow24);
						boolean z = query5.getInt(columnIndexOrThrow25) != 0;
						arrayList3.add(new TrackEntity(j3, string2, string3, string4, string5, string6, j4, string7, i2, i3, i4, j5, j6, j7, string8, i5, string9, string10, string11, string12, z));
					}
					return arrayList3;
				} finally {
					query5.close();
					// Runs even when mapping throws, so for this kind the statement is released on
					// every exit from call().
					roomSqlStatement3.d();
				}
			}
		}
	}

	/**
	 * Releases the statement for the kinds whose call() does not; every other kind just defers to
	 * Object's finalize().
	 */
	@Override
	public void finalize() throws Throwable {
		switch (this.kind) {
			case 0:
				this.statement.d();
				return;
			case 3:
				this.statement.d();
				return;
			case 4:
				this.statement.d();
				return;
			default:
				super.finalize();
				return;
		}
	}
}
