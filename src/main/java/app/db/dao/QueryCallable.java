/*
 * Runs one read query, chosen by kind, against the dao's database and turns the Cursor rows into
 * objects: a list of GroupSummary (0), a single Group or null (1), one Integer (2), a list of Long
 * values (3), or a list of Track (4 and any higher kind). Every branch gets its cursor from
 * g3.a_2.U with the stored query and closes it in a finally block, so it is closed even if reading
 * throws. Kinds 1, 2 and the default also call query.d() in that finally, while kinds 0, 3 and 4
 * leave that call to finalize().
 */
package app.db.dao;

import android.database.Cursor;
import android.support.v4.media.session.b_2;

import com.galdaro.data.db.AppDatabase_Impl;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class QueryCallable implements Callable {
    /**
     * kind selects both the branch of call() and whether finalize() calls query.d().
     */
    public final int kind;
    public final GroupTrackDao dao;
    public final W2.s_2 query;

    public QueryCallable(GroupTrackDao dao, W2.s_2 query, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                {
                    // Kind 0 reads columns by position, so the query must return id, name,
                    // createdAt and track count in that order: a long, a String, a long and an
                    // int.
                    Cursor cursor = g3.a_2.U((AppDatabase_Impl) dao.database, this.query);
                    ArrayList result;
                    try {
                        // The list is sized from getCount() up front; an empty result gives an
                        // empty list, never null.
                        result = new ArrayList<>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            long id = cursor.getLong(0);
                            String name = cursor.getString(1);
                            long createdAt = cursor.getLong(2);
                            int trackCount = cursor.getInt(3);
                            // GroupSummary takes trackCount first, then id, createdAt and name,
                            // which is not the column order.
                            result.add(new GroupSummary(trackCount, id, createdAt, name));
                        }
                    } finally {
                        cursor.close();
                    }
                    return result;
                }
            case 1:
                {
                    AppDatabase_Impl database = (AppDatabase_Impl) dao.database;
                    W2.s_2 query = this.query;
                    Cursor cursor = g3.a_2.U(database, query);
                    Group group;
                    try {
                        // Column indexes come from b_2.m with each column name, not from the fixed
                        // positions kind 0 uses.
                        int idIndex = b_2.m(cursor, "id");
                        int nameIndex = b_2.m(cursor, "name");
                        int createdAtIndex = b_2.m(cursor, "createdAt");
                        int positionIndex = b_2.m(cursor, "position");
                        // Only the first row is read. Extra rows are ignored, and an empty result
                        // returns null, so callers of this kind must handle null.
                        if (cursor.moveToFirst()) {
                            long id = cursor.getLong(idIndex);
                            String name = cursor.getString(nameIndex);
                            long createdAt = cursor.getLong(createdAtIndex);
                            int position = cursor.getInt(positionIndex);
                            // Group's constructor takes position before id, createdAt and name.
                            group = new Group(position, id, createdAt, name);
                        } else {
                            group = null;
                        }
                    } finally {
                        cursor.close();
                        // query.d() runs after the cursor closes, in the same finally, so it also
                        // runs when reading the row throws.
                        query.d();
                    }
                    return group;
                }
            case 2:
                {
                    AppDatabase_Impl database = (AppDatabase_Impl) dao.database;
                    W2.s_2 query = this.query;
                    Cursor cursor = g3.a_2.U(database, query);
                    try {
                        // Only column 0 of the first row is read, and an empty result gives 0
                        // rather than null; a single row holding 7 returns Integer 7.
                        return cursor.moveToFirst() ? Integer.valueOf(cursor.getInt(0)) : Integer.valueOf(0);
                    } finally {
                        cursor.close();
                        query.d();
                    }
                }
            case 3:
                {
                    Cursor cursor = g3.a_2.U((AppDatabase_Impl) dao.database, this.query);
                    ArrayList result;
                    try {
                        // Column 0 of each row is read as a long, so the query must put the wanted
                        // value first; the values are boxed in row order.
                        result = new ArrayList<>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            result.add(Long.valueOf(cursor.getLong(0)));
                        }
                    } finally {
                        cursor.close();
                    }
                    return result;
                }
            case 4:
                {
                    Cursor cursor = g3.a_2.U((AppDatabase_Impl) dao.database, this.query);
                    ArrayList result;
                    try {
                        // Kind 4 and the default branch map rows to Track the same way and differ
                        // only in that the default also calls query.d() in its finally.
                        int idIndex = b_2.m(cursor, "id");
                        int uriIndex = b_2.m(cursor, "uri");
                        int pathIndex = b_2.m(cursor, "path");
                        int titleIndex = b_2.m(cursor, "title");
                        int artistIndex = b_2.m(cursor, "artist");
                        int albumIndex = b_2.m(cursor, "album");
                        int durationMsIndex = b_2.m(cursor, "durationMs");
                        int formatIndex = b_2.m(cursor, "format");
                        int sampleRateIndex = b_2.m(cursor, "sampleRate");
                        int bitDepthIndex = b_2.m(cursor, "bitDepth");
                        int bitrateKbpsIndex = b_2.m(cursor, "bitrateKbps");
                        int sizeBytesIndex = b_2.m(cursor, "sizeBytes");
                        int modifiedAtIndex = b_2.m(cursor, "modifiedAt");
                        int encodingNameIndex = b_2.m(cursor, "encodingName");
                        int encodingConfidenceIndex = b_2.m(cursor, "encodingConfidence");
                        int rawTitleIndex = b_2.m(cursor, "rawTitle");
                        int rawArtistIndex = b_2.m(cursor, "rawArtist");
                        int rawAlbumIndex = b_2.m(cursor, "rawAlbum");
                        int manualEncodingIndex = b_2.m(cursor, "manualEncoding");
                        int tagsEditedIndex = b_2.m(cursor, "tagsEdited");
                        // The column indexes are looked up once, before the loop, and reused for
                        // every row.
                        result = new ArrayList<>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            long id = cursor.getLong(idIndex);
                            String uri = cursor.getString(uriIndex);
                            String path = cursor.getString(pathIndex);
                            String title = cursor.getString(titleIndex);
                            String artist = cursor.getString(artistIndex);
                            String album = cursor.getString(albumIndex);
                            long durationMs = cursor.getLong(durationMsIndex);
                            String format = cursor.getString(formatIndex);
                            int sampleRate = cursor.getInt(sampleRateIndex);
                            int bitDepth = cursor.getInt(bitDepthIndex);
                            int bitrateKbps = cursor.getInt(bitrateKbpsIndex);
                            long sizeBytes = cursor.getLong(sizeBytesIndex);
                            long modifiedAt = cursor.getLong(modifiedAtIndex);
                            // The five nullable text columns are checked with isNull so that a SQL
                            // NULL becomes a Java null; uri, path, title, artist, album and format
                            // are read with getString without a check.
                            String encodingName = cursor.isNull(encodingNameIndex) ? null : cursor.getString(encodingNameIndex);
                            int encodingConfidence = cursor.getInt(encodingConfidenceIndex);
                            String rawTitle;
                            if (cursor.isNull(rawTitleIndex)) {
                                rawTitle = null;
                            } else {
                                rawTitle = cursor.getString(rawTitleIndex);
                            }
                            String rawArtist;
                            if (cursor.isNull(rawArtistIndex)) {
                                rawArtist = null;
                            } else {
                                rawArtist = cursor.getString(rawArtistIndex);
                            }
                            String rawAlbum;
                            if (cursor.isNull(rawAlbumIndex)) {
                                rawAlbum = null;
                            } else {
                                rawAlbum = cursor.getString(rawAlbumIndex);
                            }
                            String manualEncoding;
                            if (cursor.isNull(manualEncodingIndex)) {
                                manualEncoding = null;
                            } else {
                                manualEncoding = cursor.getString(manualEncodingIndex);
                            }
                            // tagsEdited is stored as an integer, and any non-zero value maps to
                            // true, so both 1 and 2 give true.
                            boolean tagsEdited = cursor.getInt(tagsEditedIndex) != 0;
                            // Track's constructor takes the 20 values in the same order as the
                            // columns looked up above.
                            result.add(new Track(id, uri, path, title, artist, album, durationMs, format, sampleRate,
                                    bitDepth, bitrateKbps, sizeBytes, modifiedAt, encodingName, encodingConfidence,
                                    rawTitle, rawArtist, rawAlbum, manualEncoding, tagsEdited));
                        }
                    } finally {
                        cursor.close();
                    }
                    return result;
                }
            default:
                {
                    // This branch maps rows exactly as kind 4 does; only its finally adds
                    // query.d().
                    AppDatabase_Impl database = (AppDatabase_Impl) dao.database;
                    W2.s_2 query = this.query;
                    Cursor cursor = g3.a_2.U(database, query);
                    ArrayList result;
                    try {
                        int idIndex = b_2.m(cursor, "id");
                        int uriIndex = b_2.m(cursor, "uri");
                        int pathIndex = b_2.m(cursor, "path");
                        int titleIndex = b_2.m(cursor, "title");
                        int artistIndex = b_2.m(cursor, "artist");
                        int albumIndex = b_2.m(cursor, "album");
                        int durationMsIndex = b_2.m(cursor, "durationMs");
                        int formatIndex = b_2.m(cursor, "format");
                        int sampleRateIndex = b_2.m(cursor, "sampleRate");
                        int bitDepthIndex = b_2.m(cursor, "bitDepth");
                        int bitrateKbpsIndex = b_2.m(cursor, "bitrateKbps");
                        int sizeBytesIndex = b_2.m(cursor, "sizeBytes");
                        int modifiedAtIndex = b_2.m(cursor, "modifiedAt");
                        int encodingNameIndex = b_2.m(cursor, "encodingName");
                        int encodingConfidenceIndex = b_2.m(cursor, "encodingConfidence");
                        int rawTitleIndex = b_2.m(cursor, "rawTitle");
                        int rawArtistIndex = b_2.m(cursor, "rawArtist");
                        int rawAlbumIndex = b_2.m(cursor, "rawAlbum");
                        int manualEncodingIndex = b_2.m(cursor, "manualEncoding");
                        int tagsEditedIndex = b_2.m(cursor, "tagsEdited");
                        // An empty result gives an empty list, never null.
                        result = new ArrayList<>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            long id = cursor.getLong(idIndex);
                            String uri = cursor.getString(uriIndex);
                            String path = cursor.getString(pathIndex);
                            String title = cursor.getString(titleIndex);
                            String artist = cursor.getString(artistIndex);
                            String album = cursor.getString(albumIndex);
                            long durationMs = cursor.getLong(durationMsIndex);
                            String format = cursor.getString(formatIndex);
                            int sampleRate = cursor.getInt(sampleRateIndex);
                            int bitDepth = cursor.getInt(bitDepthIndex);
                            int bitrateKbps = cursor.getInt(bitrateKbpsIndex);
                            long sizeBytes = cursor.getLong(sizeBytesIndex);
                            long modifiedAt = cursor.getLong(modifiedAtIndex);
                            String encodingName = cursor.isNull(encodingNameIndex) ? null : cursor.getString(encodingNameIndex);
                            int encodingConfidence = cursor.getInt(encodingConfidenceIndex);
                            String rawTitle;
                            if (cursor.isNull(rawTitleIndex)) {
                                rawTitle = null;
                            } else {
                                rawTitle = cursor.getString(rawTitleIndex);
                            }
                            String rawArtist;
                            if (cursor.isNull(rawArtistIndex)) {
                                rawArtist = null;
                            } else {
                                rawArtist = cursor.getString(rawArtistIndex);
                            }
                            String rawAlbum;
                            if (cursor.isNull(rawAlbumIndex)) {
                                rawAlbum = null;
                            } else {
                                rawAlbum = cursor.getString(rawAlbumIndex);
                            }
                            String manualEncoding;
                            if (cursor.isNull(manualEncodingIndex)) {
                                manualEncoding = null;
                            } else {
                                manualEncoding = cursor.getString(manualEncodingIndex);
                            }
                            boolean tagsEdited = cursor.getInt(tagsEditedIndex) != 0;
                            result.add(new Track(id, uri, path, title, artist, album, durationMs, format, sampleRate,
                                    bitDepth, bitrateKbps, sizeBytes, modifiedAt, encodingName, encodingConfidence,
                                    rawTitle, rawArtist, rawAlbum, manualEncoding, tagsEdited));
                        }
                    } finally {
                        cursor.close();
                        // query.d() follows cursor.close() in the same finally, so it also runs
                        // when mapping a row throws.
                        query.d();
                    }
                    return result;
                }
        }
    }

    /**
     * finalize() runs at most once, at a time the garbage collector picks, so for kinds 0, 3 and 4
     * query.d() can run long after call() returns, or not at all before the process ends.
     */
    @Override
    public void finalize() throws Throwable {
        // Kinds 0, 3 and 4 do not release their query in call(); it is released here.
        switch (kind) {
            case 0:
                query.d();
                return;
            case 3:
                query.d();
                return;
            case 4:
                query.d();
                return;
            // Kinds 1, 2 and the default already called query.d() in call(), so only the
            // superclass finalize runs for them.
            default:
                super.finalize();
                return;
        }
    }
}
