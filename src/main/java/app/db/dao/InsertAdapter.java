/*
 * Supplies the SQL text and parameter values for inserting a group (kind 0), a group-to-track link
 * (1), a timer (2) or a track (any other kind). b() returns the INSERT text, and d() writes an
 * entity's fields to the numbered placeholders in the same order as the INSERT's column list, so
 * both must run with the same kind. Unlike the UPDATE statements in DeleteOrUpdateAdapter, no
 * trailing id parameter is written.
 */
package app.db.dao;

import com.galdaro.data.db.AppDatabase;

public final class InsertAdapter extends W2.h {
    public final int kind;

    public InsertAdapter(AppDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public final String b() {
        switch (this.kind) {
            case 0: {
                // nullif(?, 0) turns an id of 0 into NULL, so an entity built with id 0 inserts no
                // explicit id, while any other id is inserted as given. OR ABORT makes a
                // constraint conflict fail with an error.
                return "INSERT OR ABORT INTO `groups` (`id`,`name`,`createdAt`,`position`) VALUES (nullif(?, 0),?,?,?)";
            }
            case 1: {
                // OR IGNORE makes a link row that would break a constraint be skipped instead of
                // raising an error.
                return "INSERT OR IGNORE INTO `group_tracks` (`groupId`,`trackId`,`addedAt`) VALUES (?,?,?)";
            }
            case 2: {
                return "INSERT OR ABORT INTO `timers` (`id`,`name`,`enabled`,`startMinutesOfDay`,`repeatKind`,`durationMs`,`source`,`groupId`,`trackIdsCsv`,`playMode`,`lastTriggeredAt`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
            }
            default: {
                // Tracks also use OR IGNORE, so a track that conflicts with an existing row leaves
                // that row unchanged instead of failing; its id goes through nullif as for groups.
                return "INSERT OR IGNORE INTO `tracks` (`id`,`uri`,`path`,`title`,`artist`,`album`,`durationMs`,`format`,`sampleRate`,`bitDepth`,`bitrateKbps`,`sizeBytes`,`modifiedAt`,`encodingName`,`encodingConfidence`,`rawTitle`,`rawArtist`,`rawAlbum`,`manualEncoding`,`tagsEdited`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        }
    }

    @Override
    public final void d(b3.i_2 statement, Object obj) {
        switch (this.kind) {
            case 0: {
                Group entity = (Group) obj;
                // entity.id goes to index 1, where nullif maps 0 to NULL.
                statement.r(entity.id, 1);
                statement.o(entity.name, 2);
                statement.r(entity.createdAt, 3);
                statement.r(entity.position, 4);
                return;
            }
            case 1: {
                GroupTrack entity = (GroupTrack) obj;
                statement.r(entity.groupId, 1);
                statement.r(entity.trackId, 2);
                statement.r(entity.addedAt, 3);
                return;
            }
            case 2: {
                Timer entity = (Timer) obj;
                statement.r(entity.id, 1);
                statement.o(entity.name, 2);
                // Booleans are stored as the integers 1 and 0.
                statement.r((long) (entity.enabled ? 1 : 0), 3);
                statement.r(entity.startMinutesOfDay, 4);
                statement.o(entity.repeatKind, 5);
                statement.r(entity.durationMs, 6);
                statement.o(entity.source, 7);
                // A null groupId goes through statement.n(8), because unboxing it for r would
                // throw NullPointerException.
                Long groupId = entity.groupId;
                if (groupId == null) {
                    statement.n(8);
                } else {
                    statement.r(groupId.longValue(), 8);
                }
                statement.o(entity.trackIdsCsv, 9);
                statement.o(entity.playMode, 10);
                statement.r(entity.lastTriggeredAt, 11);
                return;
            }
            default: {
                Track entity = (Track) obj;
                statement.r(entity.id, 1);
                statement.o(entity.uri, 2);
                statement.o(entity.path, 3);
                statement.o(entity.title, 4);
                statement.o(entity.artist, 5);
                statement.o(entity.album, 6);
                statement.r(entity.durationMs, 7);
                statement.o(entity.format, 8);
                statement.r(entity.sampleRate, 9);
                statement.r(entity.bitDepth, 10);
                statement.r(entity.bitrateKbps, 11);
                statement.r(entity.sizeBytes, 12);
                statement.r(entity.modifiedAt, 13);
                // The five nullable text fields, encodingName and indexes 16 to 19, take the n()
                // branch when null; the other strings go straight to o().
                String encodingName = entity.encodingName;
                if (encodingName == null) {
                    statement.n(14);
                } else {
                    statement.o(encodingName, 14);
                }
                statement.r(entity.encodingConfidence, 15);
                String rawTitle = entity.rawTitle;
                if (rawTitle == null) {
                    statement.n(16);
                } else {
                    statement.o(rawTitle, 16);
                }
                String rawArtist = entity.rawArtist;
                if (rawArtist == null) {
                    statement.n(17);
                } else {
                    statement.o(rawArtist, 17);
                }
                String rawAlbum = entity.rawAlbum;
                if (rawAlbum == null) {
                    statement.n(18);
                } else {
                    statement.o(rawAlbum, 18);
                }
                String manualEncoding = entity.manualEncoding;
                if (manualEncoding == null) {
                    statement.n(19);
                } else {
                    statement.o(manualEncoding, 19);
                }
                // tagsEdited is the 20th and last value, matching the 20 columns listed in the
                // INSERT.
                statement.r((long) (entity.tagsEdited ? 1 : 0), 20);
                return;
            }
        }
    }
}
