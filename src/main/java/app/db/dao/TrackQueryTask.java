/*
 * Runs one of several read queries against the app database and turns the cursor rows into Track
 * objects, a single Track or null, or a list of strings, with the branch picked by the integer
 * kind given at construction. Each branch passes the owner's db and the stored query to g3.a_2.U
 * to get a cursor, reads columns from it, and closes the cursor in a finally block, so it is
 * closed even when a read throws. For kinds 1 through 5 the query's d() is called in that same
 * finally block, right after close(); for kinds 0 and 6 it is called from finalize() instead. The
 * row-to-Track mapping is written out separately in queryTracks() and in kinds 0, 1, 2, 3 and the
 * default branch, so a new column must be added to every copy. The constructor only stores its
 * three arguments, and all the work happens in call().
 */
package app.db.dao;

import android.database.Cursor;

import com.galdaro.data.db.AppDatabase_Impl;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * All three fields are final and set once in the constructor, so a given instance always runs the
 * same query through the same branch.
 */
public final class TrackQueryTask implements Callable {
    /**
     * Selects the branch in call() and in finalize(): 0, 1 and 3 return one Track or null, 2, 5
     * and any value outside 0–5 return a list of Track, and 4 returns a list of strings. Only 0
     * and 6 leave the d() call to finalize().
     */
    public final int kind;
    /**
     * Supplies db, which every branch casts to AppDatabase_Impl before use; a db of any other type
     * makes call() throw ClassCastException.
     */
    public final Database owner;
    /**
     * Handed unchanged to g3.a_2.U in every branch, and its d() is called once per run for kinds 1
     * to 5, after the cursor is closed.
     */
    public final W2.s_2 query;

    /**
     * The parameter order differs from the field order, with kind last here. No argument is
     * checked, so any int is accepted, and values other than 0 to 5 fall into the default branch
     * of call().
     */
    public TrackQueryTask(Database database, W2.s_2 query, int kind) {
        this.kind = kind;
        this.owner = database;
        this.query = query;
    }

    /**
     * Builds a list holding every row as a Track. Kind 5 uses it as its whole body, and it matches
     * the kind 2 branch line for line, including calling d() after the cursor is closed.
     */
    private final Object queryTracks() {
        // The cursor is obtained outside the try, so if this call throws, neither close() nor d()
        // in the finally block runs.
        Cursor cursor = g3.a_2.U((AppDatabase_Impl) this.owner.db, this.query);
        try {
            // Each column's index comes from b_2.m with the column name and is computed once,
            // before any row is read, so the per-row reads below use only these stored indexes.
            int idColumn = android.support.v4.media.session.b_2.m(cursor, "id");
            int uriColumn = android.support.v4.media.session.b_2.m(cursor, "uri");
            int pathColumn = android.support.v4.media.session.b_2.m(cursor, "path");
            int titleColumn = android.support.v4.media.session.b_2.m(cursor, "title");
            int artistColumn = android.support.v4.media.session.b_2.m(cursor, "artist");
            int albumColumn = android.support.v4.media.session.b_2.m(cursor, "album");
            int durationMsColumn = android.support.v4.media.session.b_2.m(cursor, "durationMs");
            int formatColumn = android.support.v4.media.session.b_2.m(cursor, "format");
            int sampleRateColumn = android.support.v4.media.session.b_2.m(cursor, "sampleRate");
            int bitDepthColumn = android.support.v4.media.session.b_2.m(cursor, "bitDepth");
            int bitrateKbpsColumn = android.support.v4.media.session.b_2.m(cursor, "bitrateKbps");
            int sizeBytesColumn = android.support.v4.media.session.b_2.m(cursor, "sizeBytes");
            int modifiedAtColumn = android.support.v4.media.session.b_2.m(cursor, "modifiedAt");
            int encodingNameColumn = android.support.v4.media.session.b_2.m(cursor, "encodingName");
            int encodingConfidenceColumn = android.support.v4.media.session.b_2.m(cursor, "encodingConfidence");
            int rawTitleColumn = android.support.v4.media.session.b_2.m(cursor, "rawTitle");
            int rawArtistColumn = android.support.v4.media.session.b_2.m(cursor, "rawArtist");
            int rawAlbumColumn = android.support.v4.media.session.b_2.m(cursor, "rawAlbum");
            int manualEncodingColumn = android.support.v4.media.session.b_2.m(cursor, "manualEncoding");
            int tagsEditedColumn = android.support.v4.media.session.b_2.m(cursor, "tagsEdited");
            // Sized from getCount() so the list does not grow while it fills. With 3 rows the
            // capacity is 3 and exactly 3 Tracks are added; with 0 rows an empty list is returned,
            // not null.
            ArrayList tracks = new ArrayList(cursor.getCount());
            // A fresh cursor sits before the first row, so the first moveToNext() lands on row 0,
            // and it returns false after the last row, which ends the loop.
            while (cursor.moveToNext()) {
                long id = cursor.getLong(idColumn);
                String uri = cursor.getString(uriColumn);
                String path = cursor.getString(pathColumn);
                String title = cursor.getString(titleColumn);
                String artist = cursor.getString(artistColumn);
                String album = cursor.getString(albumColumn);
                long durationMs = cursor.getLong(durationMsColumn);
                String format = cursor.getString(formatColumn);
                int sampleRate = cursor.getInt(sampleRateColumn);
                int bitDepth = cursor.getInt(bitDepthColumn);
                int bitrateKbps = cursor.getInt(bitrateKbpsColumn);
                long sizeBytes = cursor.getLong(sizeBytesColumn);
                long modifiedAt = cursor.getLong(modifiedAtColumn);
                // Only these five text columns are checked with isNull() before reading and may
                // come out as null. The other string columns are read with getString() directly.
                String encodingName = cursor.isNull(encodingNameColumn) ? null : cursor.getString(encodingNameColumn);
                // Read as a plain int with no null check, unlike encodingName just above.
                int encodingConfidence = cursor.getInt(encodingConfidenceColumn);
                String rawTitle = cursor.isNull(rawTitleColumn) ? null : cursor.getString(rawTitleColumn);
                String rawArtist = cursor.isNull(rawArtistColumn) ? null : cursor.getString(rawArtistColumn);
                String rawAlbum = cursor.isNull(rawAlbumColumn) ? null : cursor.getString(rawAlbumColumn);
                String manualEncoding = cursor.isNull(manualEncodingColumn) ? null : cursor.getString(manualEncodingColumn);
                // The column holds an integer: 0 becomes false and any other value, such as 1 or
                // -1, becomes true.
                boolean tagsEdited = cursor.getInt(tagsEditedColumn) != 0;
                // The arguments follow the order of the column lookups above. Many neighbouring
                // parameters share a type, such as the strings or sizeBytes and modifiedAt as
                // longs, so swapping two would still compile; keep this order in step with the
                // Track constructor.
                tracks.add(new Track(id, uri, path, title, artist, album, durationMs, format, sampleRate, bitDepth, bitrateKbps, sizeBytes, modifiedAt, encodingName, encodingConfidence, rawTitle, rawArtist, rawAlbum, manualEncoding, tagsEdited));
            }
            // The list is returned from inside the try, so the finally block still closes the
            // cursor and calls d() before the caller receives it.
            return tracks;
        } finally {
            // The cursor is closed before d() is called on the query. This runs both on a normal
            // return and when any read above throws.
            cursor.close();
            this.query.d();
        }
    }

    /**
     * Runs the branch chosen by kind and returns its result as Object. The caller must cast it to
     * Track, to a List of Track or of String, or handle null, according to the kind it constructed
     * with.
     */
    @Override // java.util.concurrent.Callable
    public final Object call() {
        // Every case returns from inside its own block, so there is no fall-through between cases.
        switch (this.kind) {
            // A single-row read that, unlike kind 1, leaves the query's d() out of its finally
            // block.
            case 0: {
                // The query is released in finalize() for this kind
                Cursor cursor = g3.a_2.U((AppDatabase_Impl) this.owner.db, this.query);
                // Same column lookup as in queryTracks(). The names must exist in the query's
                // result for the reads below to find their columns.
                try {
                    int idColumn = android.support.v4.media.session.b_2.m(cursor, "id");
                    int uriColumn = android.support.v4.media.session.b_2.m(cursor, "uri");
                    int pathColumn = android.support.v4.media.session.b_2.m(cursor, "path");
                    int titleColumn = android.support.v4.media.session.b_2.m(cursor, "title");
                    int artistColumn = android.support.v4.media.session.b_2.m(cursor, "artist");
                    int albumColumn = android.support.v4.media.session.b_2.m(cursor, "album");
                    int durationMsColumn = android.support.v4.media.session.b_2.m(cursor, "durationMs");
                    int formatColumn = android.support.v4.media.session.b_2.m(cursor, "format");
                    int sampleRateColumn = android.support.v4.media.session.b_2.m(cursor, "sampleRate");
                    int bitDepthColumn = android.support.v4.media.session.b_2.m(cursor, "bitDepth");
                    int bitrateKbpsColumn = android.support.v4.media.session.b_2.m(cursor, "bitrateKbps");
                    int sizeBytesColumn = android.support.v4.media.session.b_2.m(cursor, "sizeBytes");
                    int modifiedAtColumn = android.support.v4.media.session.b_2.m(cursor, "modifiedAt");
                    int encodingNameColumn = android.support.v4.media.session.b_2.m(cursor, "encodingName");
                    int encodingConfidenceColumn = android.support.v4.media.session.b_2.m(cursor, "encodingConfidence");
                    int rawTitleColumn = android.support.v4.media.session.b_2.m(cursor, "rawTitle");
                    int rawArtistColumn = android.support.v4.media.session.b_2.m(cursor, "rawArtist");
                    int rawAlbumColumn = android.support.v4.media.session.b_2.m(cursor, "rawAlbum");
                    int manualEncodingColumn = android.support.v4.media.session.b_2.m(cursor, "manualEncoding");
                    int tagsEditedColumn = android.support.v4.media.session.b_2.m(cursor, "tagsEdited");
                    // Stays null unless the cursor has at least one row.
                    Track track = null;
                    // Only the first row is read. moveToFirst() returns false on an empty cursor,
                    // which leaves track null, and any rows after the first are ignored.
                    if (cursor.moveToFirst()) {
                        long id = cursor.getLong(idColumn);
                        String uri = cursor.getString(uriColumn);
                        String path = cursor.getString(pathColumn);
                        String title = cursor.getString(titleColumn);
                        String artist = cursor.getString(artistColumn);
                        String album = cursor.getString(albumColumn);
                        long durationMs = cursor.getLong(durationMsColumn);
                        String format = cursor.getString(formatColumn);
                        int sampleRate = cursor.getInt(sampleRateColumn);
                        int bitDepth = cursor.getInt(bitDepthColumn);
                        int bitrateKbps = cursor.getInt(bitrateKbpsColumn);
                        long sizeBytes = cursor.getLong(sizeBytesColumn);
                        long modifiedAt = cursor.getLong(modifiedAtColumn);
                        String encodingName = cursor.isNull(encodingNameColumn) ? null : cursor.getString(encodingNameColumn);
                        int encodingConfidence = cursor.getInt(encodingConfidenceColumn);
                        String rawTitle = cursor.isNull(rawTitleColumn) ? null : cursor.getString(rawTitleColumn);
                        String rawArtist = cursor.isNull(rawArtistColumn) ? null : cursor.getString(rawArtistColumn);
                        String rawAlbum = cursor.isNull(rawAlbumColumn) ? null : cursor.getString(rawAlbumColumn);
                        String manualEncoding = cursor.isNull(manualEncodingColumn) ? null : cursor.getString(manualEncodingColumn);
                        boolean tagsEdited = cursor.getInt(tagsEditedColumn) != 0;
                        track = new Track(id, uri, path, title, artist, album, durationMs, format, sampleRate, bitDepth, bitrateKbps, sizeBytes, modifiedAt, encodingName, encodingConfidence, rawTitle, rawArtist, rawAlbum, manualEncoding, tagsEdited);
                    }
                    // Null here means the query returned no rows, so callers that use kind 0 must
                    // handle a null result.
                    return track;
                } finally {
                    // Only the cursor is closed on this path, whether the read succeeded or threw.
                    cursor.close();
                }
            }
            // The same single-row read as kind 0. The only difference is that d() is called in the
            // finally block, right after the cursor is closed.
            case 1: {
                Cursor cursor = g3.a_2.U((AppDatabase_Impl) this.owner.db, this.query);
                try {
                    int idColumn = android.support.v4.media.session.b_2.m(cursor, "id");
                    int uriColumn = android.support.v4.media.session.b_2.m(cursor, "uri");
                    int pathColumn = android.support.v4.media.session.b_2.m(cursor, "path");
                    int titleColumn = android.support.v4.media.session.b_2.m(cursor, "title");
                    int artistColumn = android.support.v4.media.session.b_2.m(cursor, "artist");
                    int albumColumn = android.support.v4.media.session.b_2.m(cursor, "album");
                    int durationMsColumn = android.support.v4.media.session.b_2.m(cursor, "durationMs");
                    int formatColumn = android.support.v4.media.session.b_2.m(cursor, "format");
                    int sampleRateColumn = android.support.v4.media.session.b_2.m(cursor, "sampleRate");
                    int bitDepthColumn = android.support.v4.media.session.b_2.m(cursor, "bitDepth");
                    int bitrateKbpsColumn = android.support.v4.media.session.b_2.m(cursor, "bitrateKbps");
                    int sizeBytesColumn = android.support.v4.media.session.b_2.m(cursor, "sizeBytes");
                    int modifiedAtColumn = android.support.v4.media.session.b_2.m(cursor, "modifiedAt");
                    int encodingNameColumn = android.support.v4.media.session.b_2.m(cursor, "encodingName");
                    int encodingConfidenceColumn = android.support.v4.media.session.b_2.m(cursor, "encodingConfidence");
                    int rawTitleColumn = android.support.v4.media.session.b_2.m(cursor, "rawTitle");
                    int rawArtistColumn = android.support.v4.media.session.b_2.m(cursor, "rawArtist");
                    int rawAlbumColumn = android.support.v4.media.session.b_2.m(cursor, "rawAlbum");
                    int manualEncodingColumn = android.support.v4.media.session.b_2.m(cursor, "manualEncoding");
                    int tagsEditedColumn = android.support.v4.media.session.b_2.m(cursor, "tagsEdited");
                    // As in kind 0, null is returned when the cursor has no rows.
                    Track track = null;
                    if (cursor.moveToFirst()) {
                        long id = cursor.getLong(idColumn);
                        String uri = cursor.getString(uriColumn);
                        String path = cursor.getString(pathColumn);
                        String title = cursor.getString(titleColumn);
                        String artist = cursor.getString(artistColumn);
                        String album = cursor.getString(albumColumn);
                        long durationMs = cursor.getLong(durationMsColumn);
                        String format = cursor.getString(formatColumn);
                        int sampleRate = cursor.getInt(sampleRateColumn);
                        int bitDepth = cursor.getInt(bitDepthColumn);
                        int bitrateKbps = cursor.getInt(bitrateKbpsColumn);
                        long sizeBytes = cursor.getLong(sizeBytesColumn);
                        long modifiedAt = cursor.getLong(modifiedAtColumn);
                        String encodingName = cursor.isNull(encodingNameColumn) ? null : cursor.getString(encodingNameColumn);
                        int encodingConfidence = cursor.getInt(encodingConfidenceColumn);
                        String rawTitle = cursor.isNull(rawTitleColumn) ? null : cursor.getString(rawTitleColumn);
                        String rawArtist = cursor.isNull(rawArtistColumn) ? null : cursor.getString(rawArtistColumn);
                        String rawAlbum = cursor.isNull(rawAlbumColumn) ? null : cursor.getString(rawAlbumColumn);
                        String manualEncoding = cursor.isNull(manualEncodingColumn) ? null : cursor.getString(manualEncodingColumn);
                        boolean tagsEdited = cursor.getInt(tagsEditedColumn) != 0;
                        track = new Track(id, uri, path, title, artist, album, durationMs, format, sampleRate, bitDepth, bitrateKbps, sizeBytes, modifiedAt, encodingName, encodingConfidence, rawTitle, rawArtist, rawAlbum, manualEncoding, tagsEdited);
                    }
                    return track;
                } finally {
                    cursor.close();
                    // Called on every exit from this branch, including when a read throws, but
                    // only after close().
                    this.query.d();
                }
            }
            // A full-list read identical to queryTracks(), kept as its own branch, so any change
            // to the row mapping must be made in both places.
            case 2: {
                Cursor cursor = g3.a_2.U((AppDatabase_Impl) this.owner.db, this.query);
                try {
                    int idColumn = android.support.v4.media.session.b_2.m(cursor, "id");
                    int uriColumn = android.support.v4.media.session.b_2.m(cursor, "uri");
                    int pathColumn = android.support.v4.media.session.b_2.m(cursor, "path");
                    int titleColumn = android.support.v4.media.session.b_2.m(cursor, "title");
                    int artistColumn = android.support.v4.media.session.b_2.m(cursor, "artist");
                    int albumColumn = android.support.v4.media.session.b_2.m(cursor, "album");
                    int durationMsColumn = android.support.v4.media.session.b_2.m(cursor, "durationMs");
                    int formatColumn = android.support.v4.media.session.b_2.m(cursor, "format");
                    int sampleRateColumn = android.support.v4.media.session.b_2.m(cursor, "sampleRate");
                    int bitDepthColumn = android.support.v4.media.session.b_2.m(cursor, "bitDepth");
                    int bitrateKbpsColumn = android.support.v4.media.session.b_2.m(cursor, "bitrateKbps");
                    int sizeBytesColumn = android.support.v4.media.session.b_2.m(cursor, "sizeBytes");
                    int modifiedAtColumn = android.support.v4.media.session.b_2.m(cursor, "modifiedAt");
                    int encodingNameColumn = android.support.v4.media.session.b_2.m(cursor, "encodingName");
                    int encodingConfidenceColumn = android.support.v4.media.session.b_2.m(cursor, "encodingConfidence");
                    int rawTitleColumn = android.support.v4.media.session.b_2.m(cursor, "rawTitle");
                    int rawArtistColumn = android.support.v4.media.session.b_2.m(cursor, "rawArtist");
                    int rawAlbumColumn = android.support.v4.media.session.b_2.m(cursor, "rawAlbum");
                    int manualEncodingColumn = android.support.v4.media.session.b_2.m(cursor, "manualEncoding");
                    int tagsEditedColumn = android.support.v4.media.session.b_2.m(cursor, "tagsEdited");
                    // Capacity equals the row count, and an empty result gives an empty list
                    // rather than null.
                    ArrayList tracks = new ArrayList(cursor.getCount());
                    // Walks every row from the start, because the cursor has not been moved before
                    // this loop.
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(idColumn);
                        String uri = cursor.getString(uriColumn);
                        String path = cursor.getString(pathColumn);
                        String title = cursor.getString(titleColumn);
                        String artist = cursor.getString(artistColumn);
                        String album = cursor.getString(albumColumn);
                        long durationMs = cursor.getLong(durationMsColumn);
                        String format = cursor.getString(formatColumn);
                        int sampleRate = cursor.getInt(sampleRateColumn);
                        int bitDepth = cursor.getInt(bitDepthColumn);
                        int bitrateKbps = cursor.getInt(bitrateKbpsColumn);
                        long sizeBytes = cursor.getLong(sizeBytesColumn);
                        long modifiedAt = cursor.getLong(modifiedAtColumn);
                        String encodingName = cursor.isNull(encodingNameColumn) ? null : cursor.getString(encodingNameColumn);
                        int encodingConfidence = cursor.getInt(encodingConfidenceColumn);
                        String rawTitle = cursor.isNull(rawTitleColumn) ? null : cursor.getString(rawTitleColumn);
                        String rawArtist = cursor.isNull(rawArtistColumn) ? null : cursor.getString(rawArtistColumn);
                        String rawAlbum = cursor.isNull(rawAlbumColumn) ? null : cursor.getString(rawAlbumColumn);
                        String manualEncoding = cursor.isNull(manualEncodingColumn) ? null : cursor.getString(manualEncodingColumn);
                        boolean tagsEdited = cursor.getInt(tagsEditedColumn) != 0;
                        tracks.add(new Track(id, uri, path, title, artist, album, durationMs, format, sampleRate, bitDepth, bitrateKbps, sizeBytes, modifiedAt, encodingName, encodingConfidence, rawTitle, rawArtist, rawAlbum, manualEncoding, tagsEdited));
                    }
                    // Returned from inside the try, so close() and then d() run before the list
                    // reaches the caller.
                    return tracks;
                } finally {
                    cursor.close();
                    this.query.d();
                }
            }
            // A third single-row variant with the same code as kind 1, including d() in its
            // finally block. It returns the first row's Track, or null when there are no rows.
            case 3: {
                Cursor cursor = g3.a_2.U((AppDatabase_Impl) this.owner.db, this.query);
                try {
                    int idColumn = android.support.v4.media.session.b_2.m(cursor, "id");
                    int uriColumn = android.support.v4.media.session.b_2.m(cursor, "uri");
                    int pathColumn = android.support.v4.media.session.b_2.m(cursor, "path");
                    int titleColumn = android.support.v4.media.session.b_2.m(cursor, "title");
                    int artistColumn = android.support.v4.media.session.b_2.m(cursor, "artist");
                    int albumColumn = android.support.v4.media.session.b_2.m(cursor, "album");
                    int durationMsColumn = android.support.v4.media.session.b_2.m(cursor, "durationMs");
                    int formatColumn = android.support.v4.media.session.b_2.m(cursor, "format");
                    int sampleRateColumn = android.support.v4.media.session.b_2.m(cursor, "sampleRate");
                    int bitDepthColumn = android.support.v4.media.session.b_2.m(cursor, "bitDepth");
                    int bitrateKbpsColumn = android.support.v4.media.session.b_2.m(cursor, "bitrateKbps");
                    int sizeBytesColumn = android.support.v4.media.session.b_2.m(cursor, "sizeBytes");
                    int modifiedAtColumn = android.support.v4.media.session.b_2.m(cursor, "modifiedAt");
                    int encodingNameColumn = android.support.v4.media.session.b_2.m(cursor, "encodingName");
                    int encodingConfidenceColumn = android.support.v4.media.session.b_2.m(cursor, "encodingConfidence");
                    int rawTitleColumn = android.support.v4.media.session.b_2.m(cursor, "rawTitle");
                    int rawArtistColumn = android.support.v4.media.session.b_2.m(cursor, "rawArtist");
                    int rawAlbumColumn = android.support.v4.media.session.b_2.m(cursor, "rawAlbum");
                    int manualEncodingColumn = android.support.v4.media.session.b_2.m(cursor, "manualEncoding");
                    int tagsEditedColumn = android.support.v4.media.session.b_2.m(cursor, "tagsEdited");
                    Track track = null;
                    if (cursor.moveToFirst()) {
                        long id = cursor.getLong(idColumn);
                        String uri = cursor.getString(uriColumn);
                        String path = cursor.getString(pathColumn);
                        String title = cursor.getString(titleColumn);
                        String artist = cursor.getString(artistColumn);
                        String album = cursor.getString(albumColumn);
                        long durationMs = cursor.getLong(durationMsColumn);
                        String format = cursor.getString(formatColumn);
                        int sampleRate = cursor.getInt(sampleRateColumn);
                        int bitDepth = cursor.getInt(bitDepthColumn);
                        int bitrateKbps = cursor.getInt(bitrateKbpsColumn);
                        long sizeBytes = cursor.getLong(sizeBytesColumn);
                        long modifiedAt = cursor.getLong(modifiedAtColumn);
                        String encodingName = cursor.isNull(encodingNameColumn) ? null : cursor.getString(encodingNameColumn);
                        int encodingConfidence = cursor.getInt(encodingConfidenceColumn);
                        String rawTitle = cursor.isNull(rawTitleColumn) ? null : cursor.getString(rawTitleColumn);
                        String rawArtist = cursor.isNull(rawArtistColumn) ? null : cursor.getString(rawArtistColumn);
                        String rawAlbum = cursor.isNull(rawAlbumColumn) ? null : cursor.getString(rawAlbumColumn);
                        String manualEncoding = cursor.isNull(manualEncodingColumn) ? null : cursor.getString(manualEncodingColumn);
                        boolean tagsEdited = cursor.getInt(tagsEditedColumn) != 0;
                        track = new Track(id, uri, path, title, artist, album, durationMs, format, sampleRate, bitDepth, bitrateKbps, sizeBytes, modifiedAt, encodingName, encodingConfidence, rawTitle, rawArtist, rawAlbum, manualEncoding, tagsEdited);
                    }
                    return track;
                } finally {
                    cursor.close();
                    this.query.d();
                }
            }
            // Reads only the first column of every row as a string, by position rather than by
            // name, so the query must put the wanted text column first.
            case 4: {
                Cursor cursor = g3.a_2.U((AppDatabase_Impl) this.owner.db, this.query);
                try {
                    // Sized to the row count; 0 rows give an empty list.
                    ArrayList values = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // No isNull() check is made here, unlike the nullable Track columns, and
                        // any further columns in the row are ignored.
                        values.add(cursor.getString(0));
                    }
                    return values;
                } finally {
                    cursor.close();
                    // Follows close(), the same order as in the other branches that call d().
                    this.query.d();
                }
            }
            // Delegates to queryTracks(), which closes the cursor and calls d() itself, so nothing
            // more is needed here.
            case 5:
                return queryTracks();
            // Reached for kind 6 and for every value not matched above, including negative ones.
            // It builds the same Track list as kind 2 but has no d() in its finally block.
            default: {
                // The query is released in finalize() for this kind
                Cursor cursor = g3.a_2.U((AppDatabase_Impl) this.owner.db, this.query);
                try {
                    int idColumn = android.support.v4.media.session.b_2.m(cursor, "id");
                    int uriColumn = android.support.v4.media.session.b_2.m(cursor, "uri");
                    int pathColumn = android.support.v4.media.session.b_2.m(cursor, "path");
                    int titleColumn = android.support.v4.media.session.b_2.m(cursor, "title");
                    int artistColumn = android.support.v4.media.session.b_2.m(cursor, "artist");
                    int albumColumn = android.support.v4.media.session.b_2.m(cursor, "album");
                    int durationMsColumn = android.support.v4.media.session.b_2.m(cursor, "durationMs");
                    int formatColumn = android.support.v4.media.session.b_2.m(cursor, "format");
                    int sampleRateColumn = android.support.v4.media.session.b_2.m(cursor, "sampleRate");
                    int bitDepthColumn = android.support.v4.media.session.b_2.m(cursor, "bitDepth");
                    int bitrateKbpsColumn = android.support.v4.media.session.b_2.m(cursor, "bitrateKbps");
                    int sizeBytesColumn = android.support.v4.media.session.b_2.m(cursor, "sizeBytes");
                    int modifiedAtColumn = android.support.v4.media.session.b_2.m(cursor, "modifiedAt");
                    int encodingNameColumn = android.support.v4.media.session.b_2.m(cursor, "encodingName");
                    int encodingConfidenceColumn = android.support.v4.media.session.b_2.m(cursor, "encodingConfidence");
                    int rawTitleColumn = android.support.v4.media.session.b_2.m(cursor, "rawTitle");
                    int rawArtistColumn = android.support.v4.media.session.b_2.m(cursor, "rawArtist");
                    int rawAlbumColumn = android.support.v4.media.session.b_2.m(cursor, "rawAlbum");
                    int manualEncodingColumn = android.support.v4.media.session.b_2.m(cursor, "manualEncoding");
                    int tagsEditedColumn = android.support.v4.media.session.b_2.m(cursor, "tagsEdited");
                    // Capacity comes from getCount(), so 0 rows still return an empty list rather
                    // than null.
                    ArrayList tracks = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(idColumn);
                        String uri = cursor.getString(uriColumn);
                        String path = cursor.getString(pathColumn);
                        String title = cursor.getString(titleColumn);
                        String artist = cursor.getString(artistColumn);
                        String album = cursor.getString(albumColumn);
                        long durationMs = cursor.getLong(durationMsColumn);
                        String format = cursor.getString(formatColumn);
                        int sampleRate = cursor.getInt(sampleRateColumn);
                        int bitDepth = cursor.getInt(bitDepthColumn);
                        int bitrateKbps = cursor.getInt(bitrateKbpsColumn);
                        long sizeBytes = cursor.getLong(sizeBytesColumn);
                        long modifiedAt = cursor.getLong(modifiedAtColumn);
                        String encodingName = cursor.isNull(encodingNameColumn) ? null : cursor.getString(encodingNameColumn);
                        int encodingConfidence = cursor.getInt(encodingConfidenceColumn);
                        String rawTitle = cursor.isNull(rawTitleColumn) ? null : cursor.getString(rawTitleColumn);
                        String rawArtist = cursor.isNull(rawArtistColumn) ? null : cursor.getString(rawArtistColumn);
                        String rawAlbum = cursor.isNull(rawAlbumColumn) ? null : cursor.getString(rawAlbumColumn);
                        String manualEncoding = cursor.isNull(manualEncodingColumn) ? null : cursor.getString(manualEncodingColumn);
                        boolean tagsEdited = cursor.getInt(tagsEditedColumn) != 0;
                        tracks.add(new Track(id, uri, path, title, artist, album, durationMs, format, sampleRate, bitDepth, bitrateKbps, sizeBytes, modifiedAt, encodingName, encodingConfidence, rawTitle, rawArtist, rawAlbum, manualEncoding, tagsEdited));
                    }
                    // Returned before the finally block runs, so the cursor is closed by the time
                    // the caller sees the list.
                    return tracks;
                } finally {
                    // For kind 6, d() is called from finalize() instead of here.
                    cursor.close();
                }
            }
        }
    }

    /**
     * Runs when the garbage collector finalizes this object, and Java gives no promise about when,
     * or whether, that happens. For kinds 0 and 6 it calls the query's d() and returns without
     * calling super.finalize(); for every other kind it only calls super.finalize().
     */
    @Override
    public void finalize() throws Throwable {
        switch (this.kind) {
            // Matches the kind 0 branch of call(), whose finally block calls only close().
            case 0:
                this.query.d();
                return;
            // Matches kind 6, which reaches the default branch of call().
            case 6:
                this.query.d();
                return;
            // Kinds 1 to 5 already called d() in call(), so they only reach the superclass
            // finalizer here.
            default:
                super.finalize();
                return;
        }
    }
}
