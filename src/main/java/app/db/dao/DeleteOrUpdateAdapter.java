/*
 * Supplies the SQL text and parameter values for four entity writes, chosen by kind: delete a
 * group by id (0), delete a timer by id (1), rewrite every column of a timer (2), and rewrite
 * every column of a track (any other kind). b() returns the SQL, and d() fills the numbered
 * placeholders of the given statement from an entity of the matching type, so both must run with
 * the same kind. Parameter indexes start at 1 and follow the placeholder order in the SQL text.
 */
package app.db.dao;

import com.galdaro.data.db.AppDatabase;

public final class DeleteOrUpdateAdapter extends W2.h {
    public final int kind;

    public DeleteOrUpdateAdapter(AppDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public final String b() {
        switch (this.kind) {
            case 0: {
                return "DELETE FROM `groups` WHERE `id` = ?";
            }
            case 1: {
                return "DELETE FROM `timers` WHERE `id` = ?";
            }
            case 2: {
                // OR ABORT ends this statement with an error on a constraint violation. The id
                // appears twice, as a SET value and in the WHERE clause, which is why d() writes
                // it at index 1 and again at index 12.
                return "UPDATE OR ABORT `timers` SET `id` = ?,`name` = ?,`enabled` = ?,`startMinutesOfDay` = ?,`repeatKind` = ?,`durationMs` = ?,`source` = ?,`groupId` = ?,`trackIdsCsv` = ?,`playMode` = ?,`lastTriggeredAt` = ? WHERE `id` = ?";
            }
            default: {
                return "UPDATE OR ABORT `tracks` SET `id` = ?,`uri` = ?,`path` = ?,`title` = ?,`artist` = ?,`album` = ?,`durationMs` = ?,`format` = ?,`sampleRate` = ?,`bitDepth` = ?,`bitrateKbps` = ?,`sizeBytes` = ?,`modifiedAt` = ?,`encodingName` = ?,`encodingConfidence` = ?,`rawTitle` = ?,`rawArtist` = ?,`rawAlbum` = ?,`manualEncoding` = ?,`tagsEdited` = ? WHERE `id` = ?";
            }
        }
    }

    @Override
    public final void d(b3.i_2 statement, Object obj) {
        switch (this.kind) {
            case 0: {
                // The kind decides the cast, so an entity of another type throws
                // ClassCastException here.
                Group entity = (Group) obj;
                statement.r(entity.id, 1);
                return;
            }
            case 1: {
                Timer entity = (Timer) obj;
                statement.r(entity.id, 1);
                return;
            }
            case 2: {
                Timer entity = (Timer) obj;
                long id = entity.id;
                statement.r(id, 1);
                statement.o(entity.name, 2);
                // Booleans are stored as the integers 1 and 0.
                statement.r((long) (entity.enabled ? 1 : 0), 3);
                statement.r(entity.startMinutesOfDay, 4);
                statement.o(entity.repeatKind, 5);
                statement.r(entity.durationMs, 6);
                statement.o(entity.source, 7);
                Long groupId = entity.groupId;
                // A null groupId goes through statement.n(8), because unboxing it for r would
                // throw NullPointerException.
                if (groupId == null) {
                    statement.n(8);
                } else {
                    statement.r(groupId.longValue(), 8);
                }
                statement.o(entity.trackIdsCsv, 9);
                statement.o(entity.playMode, 10);
                statement.r(entity.lastTriggeredAt, 11);
                // The final parameter fills the WHERE `id` = ?, so the row with this id receives
                // all the new values, including the same id.
                statement.r(id, 12);
                return;
            }
            default: {
                Track entity = (Track) obj;
                long id = entity.id;
                statement.r(id, 1);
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
                // encodingName and the raw and manual text fields at indexes 16 to 19 take the n()
                // branch when null; the other strings are passed straight to o().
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
                statement.r((long) (entity.tagsEdited ? 1 : 0), 20);
                // Index 21 is the WHERE id, after the 20 SET columns.
                statement.r(id, 21);
                return;
            }
        }
    }
}
