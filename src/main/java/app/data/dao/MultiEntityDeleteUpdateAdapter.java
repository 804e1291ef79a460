/*
 * Binds an entity to one of four delete or update statements, chosen by kind: 0 deletes a group by
 * id, 1 deletes a timer by id, 2 rewrites every timers column, and any other kind rewrites every
 * tracks column. b() supplies the SQL text and d() fills its placeholders, so the two switches
 * must stay in step case by case.
 */
package app.data.dao;

import com.galdaro.data.db.AppDatabase;

/** Delete/update adapter bersama untuk groups, timers dan tracks; operasinya dipilih lewat selector. */
public final class MultiEntityDeleteUpdateAdapter extends W2.h {
	/**
	 * Fixed at construction; it selects both the SQL in b() and the binding in d().
	 */
	public final int kind;

	public MultiEntityDeleteUpdateAdapter(AppDatabase appDatabase, int i) {
		super(appDatabase);
		this.kind = i;
	}

	@Override
	public final void d(b3.i_2 statement, Object obj) {
		switch (this.kind) {
			case 0:
				statement.r(((GroupEntity) obj).id, 1);
				return;
			case 1:
				statement.r(((TimerEntity) obj).id, 1);
				return;
			case 2:
				TimerEntity timerEntity = (TimerEntity) obj;
				statement.r(timerEntity.id, 1);
				statement.o(timerEntity.name, 2);
				// Booleans are stored as 1 or 0.
				statement.r(timerEntity.enabled ? 1L : 0L, 3);
				statement.r(timerEntity.startMinutesOfDay, 4);
				statement.o(timerEntity.repeatKind, 5);
				statement.r(timerEntity.durationMs, 6);
				statement.o(timerEntity.source, 7);
				Long l = timerEntity.groupId;
				// A null groupId takes n(8) instead of r(...), since calling longValue() on null
				// would throw.
				if (l == null) {
					statement.n(8);
				} else {
					statement.r(l.longValue(), 8);
				}
				statement.o(timerEntity.trackIdsCsv, 9);
				statement.o(timerEntity.playMode, 10);
				statement.r(timerEntity.lastTriggeredAt, 11);
				// The id is bound twice: slot 1 sets it in SET and slot 12 picks the row in WHERE.
				// The 11 columns plus the WHERE make 12 placeholders.
				statement.r(timerEntity.id, 12);
				return;
			default:
				TrackEntity trackEntity = (TrackEntity) obj;
				statement.r(trackEntity.id, 1);
				statement.o(trackEntity.uri, 2);
				statement.o(trackEntity.path, 3);
				statement.o(trackEntity.title, 4);
				statement.o(trackEntity.artist, 5);
				statement.o(trackEntity.album, 6);
				statement.r(trackEntity.durationMs, 7);
				statement.o(trackEntity.format, 8);
				statement.r(trackEntity.sampleRate, 9);
				statement.r(trackEntity.bitDepth, 10);
				statement.r(trackEntity.bitrateKbps, 11);
				statement.r(trackEntity.sizeBytes, 12);
				statement.r(trackEntity.modifiedAt, 13);
				statement.r(trackEntity.addedAt, 14);
				String str = trackEntity.encodingName;
				// Each nullable text column (encodingName and the raw and manual fields) is bound
				// through n() when null.
				if (str == null) {
					statement.n(15);
				} else {
					statement.o(str, 15);
				}
				statement.r(trackEntity.encodingConfidence, 16);
				String str2 = trackEntity.rawTitle;
				if (str2 == null) {
					statement.n(17);
				} else {
					statement.o(str2, 17);
				}
				String str3 = trackEntity.rawArtist;
				if (str3 == null) {
					statement.n(18);
				} else {
					statement.o(str3, 18);
				}
				String str4 = trackEntity.rawAlbum;
				if (str4 == null) {
					statement.n(19);
				} else {
					statement.o(str4, 19);
				}
				String str5 = trackEntity.manualEncoding;
				if (str5 == null) {
					statement.n(20);
				} else {
					statement.o(str5, 20);
				}
				statement.r(trackEntity.tagsEdited ? 1L : 0L, 21);
				// Slot 22 is the WHERE id after the 21 SET columns.
				statement.r(trackEntity.id, 22);
				return;
		}
	}

	/**
	 * The update statements use OR ABORT, so a constraint violation fails the statement instead of
	 * being skipped.
	 */
	@Override
	public final String b() {
		switch (this.kind) {
			case 0:
				return "DELETE FROM `groups` WHERE `id` = ?";
			case 1:
				return "DELETE FROM `timers` WHERE `id` = ?";
			case 2:
				return "UPDATE OR ABORT `timers` SET `id` = ?,`name` = ?,`enabled` = ?,`startMinutesOfDay` = ?,`repeatKind` = ?,`durationMs` = ?,`source` = ?,`groupId` = ?,`trackIdsCsv` = ?,`playMode` = ?,`lastTriggeredAt` = ? WHERE `id` = ?";
			default:
				return "UPDATE OR ABORT `tracks` SET `id` = ?,`uri` = ?,`path` = ?,`title` = ?,`artist` = ?,`album` = ?,`durationMs` = ?,`format` = ?,`sampleRate` = ?,`bitDepth` = ?,`bitrateKbps` = ?,`sizeBytes` = ?,`modifiedAt` = ?,`addedAt` = ?,`encodingName` = ?,`encodingConfidence` = ?,`rawTitle` = ?,`rawArtist` = ?,`rawAlbum` = ?,`manualEncoding` = ?,`tagsEdited` = ? WHERE `id` = ?";
		}
	}
}
