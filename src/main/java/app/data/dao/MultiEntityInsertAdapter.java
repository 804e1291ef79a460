/*
 * Binds an entity to one of four INSERT statements chosen by kind: 0 groups, 1 group_tracks, 2
 * timers, and any other kind tracks. b() gives the SQL and d() fills the placeholders by position
 * in the same column order, with no trailing WHERE id slot as the update adapter has. Inserts into
 * groups and timers abort on a constraint violation, while group_tracks and tracks use OR IGNORE
 * and skip a conflicting row.
 */
package app.data.dao;

import com.galdaro.data.db.AppDatabase;

/** Insert adapter bersama untuk groups, group_tracks, timers dan tracks; tabelnya dipilih lewat selector. */
public final class MultiEntityInsertAdapter extends W2.h {
	/**
	 * Fixed at construction; it picks both the SQL and the binding.
	 */
	public final int kind;

	public MultiEntityInsertAdapter(AppDatabase appDatabase, int i) {
		super(appDatabase);
		this.kind = i;
	}

	@Override
	public final void d(b3.i_2 statement, Object obj) {
		switch (this.kind) {
			case 0:
				GroupEntity groupEntity = (GroupEntity) obj;
				// Bound as is; the SQL wraps slot 1 in nullif(?, 0), so an id of 0 reaches the
				// table as NULL.
				statement.r(groupEntity.id, 1);
				statement.o(groupEntity.name, 2);
				statement.r(groupEntity.createdAt, 3);
				statement.r(groupEntity.position, 4);
				return;
			case 1:
				GroupTrackEntity groupTrackEntity = (GroupTrackEntity) obj;
				// There is no id column here: the row is just groupId, trackId and addedAt, in
				// three slots.
				statement.r(groupTrackEntity.groupId, 1);
				statement.r(groupTrackEntity.trackId, 2);
				statement.r(groupTrackEntity.addedAt, 3);
				return;
			case 2:
				TimerEntity timerEntity = (TimerEntity) obj;
				statement.r(timerEntity.id, 1);
				statement.o(timerEntity.name, 2);
				// Booleans become 1 or 0, as with tagsEdited for tracks below.
				statement.r(timerEntity.enabled ? 1L : 0L, 3);
				statement.r(timerEntity.startMinutesOfDay, 4);
				statement.o(timerEntity.repeatKind, 5);
				statement.r(timerEntity.durationMs, 6);
				statement.o(timerEntity.source, 7);
				Long l = timerEntity.groupId;
				// A null groupId is bound with n(8), since calling longValue() on it would throw.
				if (l == null) {
					statement.n(8);
				} else {
					statement.r(l.longValue(), 8);
				}
				statement.o(timerEntity.trackIdsCsv, 9);
				statement.o(timerEntity.playMode, 10);
				// These 11 slots match the 11 columns of the timers INSERT.
				statement.r(timerEntity.lastTriggeredAt, 11);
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
				// This is the last of 21 slots; the tracks INSERT lists 21 columns.
				statement.r(trackEntity.tagsEdited ? 1L : 0L, 21);
				return;
		}
	}

	@Override
	public final String b() {
		switch (this.kind) {
			case 0:
				// nullif(?, 0) turns an id of 0 into NULL, which SQLite replaces with a fresh
				// rowid when id is an INTEGER PRIMARY KEY.
				return "INSERT OR ABORT INTO `groups` (`id`,`name`,`createdAt`,`position`) VALUES (nullif(?, 0),?,?,?)";
			case 1:
				return "INSERT OR IGNORE INTO `group_tracks` (`groupId`,`trackId`,`addedAt`) VALUES (?,?,?)";
			case 2:
				return "INSERT OR ABORT INTO `timers` (`id`,`name`,`enabled`,`startMinutesOfDay`,`repeatKind`,`durationMs`,`source`,`groupId`,`trackIdsCsv`,`playMode`,`lastTriggeredAt`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
			default:
				return "INSERT OR IGNORE INTO `tracks` (`id`,`uri`,`path`,`title`,`artist`,`album`,`durationMs`,`format`,`sampleRate`,`bitDepth`,`bitrateKbps`,`sizeBytes`,`modifiedAt`,`addedAt`,`encodingName`,`encodingConfidence`,`rawTitle`,`rawArtist`,`rawAlbum`,`manualEncoding`,`tagsEdited`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
		}
	}
}
