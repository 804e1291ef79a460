/*
 * Reads the result of one prepared query against the owner's database and turns it into Songs,
 * Strings or Longs, with kind choosing both the shape and the cleanup. Each call gets a Cursor
 * from a_2.Y, maps its rows, and closes the cursor in a finally block. Kinds 1 through 6 also call
 * d on the query in that same finally block. Kinds 0, 1 and 3 return the first row as a Song or
 * null, and kinds 4 and 5 return column 0 as Strings or Longs. Kinds 2 and 6 and the default
 * branch return every row as an ArrayList of Songs. The class implements raw Callable, so callers
 * must cast the Object that call returns to the shape their kind produces.
 */
package app.data.dao;

import android.database.Cursor;

import com.galdaro.data.db.AppDatabase_Impl;

import P2.f_2;
import W2.s_2;
import a.a_2;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class SongQueryCallable implements Callable {
    /**
     * Selects the branch in both call and finalize. It is fixed at construction, so one instance
     * always reads the same shape and follows the same cleanup path. Kind 7, and any value below 0
     * or above 7, falls into the default branch of call, which builds a Song list.
     */
    public final int kind;
    /**
     * The statement passed to a_2.Y on every call. Whether d is called on it after a read or in
     * finalize depends on kind.
     */
    public final s_2 query;
    /**
     * Supplies the database. Its database field is cast to AppDatabase_Impl before each read, so a
     * holder whose field holds another type makes call throw ClassCastException before any cursor
     * exists.
     */
    public final DatabaseHolder owner;

    /**
     * Stores the three values without checks, so a null holder only shows up as a
     * NullPointerException when call reads owner.database. The parameter order (holder, statement,
     * kind) differs from the order in which the fields are declared.
     */
    public SongQueryCallable(DatabaseHolder databaseholder, s_2 roomsqlstatement, int k) {
        kind = k;
        owner = databaseholder;
        query = roomsqlstatement;
    }

    // Kinds 0 and 7 do not release the query after a call; it is released here instead.
    @Override
    public void finalize() throws Throwable {
        // Kinds 1 through 6 already call d at the end of every read, so here they, like any value
        // outside 0 to 7, only reach super.finalize. Because the garbage collector decides when
        // finalize runs, d for the remaining kinds happens at a time it chooses, not right after a
        // call.
        switch (kind) {
            case 0: {
                this.query.d();
                return;
            }
            case 7: {
                this.query.d();
                return;
            }
            default:
                super.finalize();
                return;
        }
    }

    /**
     * Dispatches on kind. Each branch gets its own Cursor, so separate calls share no cursor
     * state, but all of them reuse the same query object.
     */
    @Override
    public final Object call() {
        switch (kind) {
            case 0: {
                Cursor cursor = a_2.Y((AppDatabase_Impl) owner.database, query);
                Object result = null;
                try {
                    // The int that f_2.o returns for each of these 21 names is stored before the
                    // cursor moves. Each one is then reused as the position argument of the typed
                    // getters for the row.
                    int idIdx = f_2.o(cursor, "id");
                    int uriIdx = f_2.o(cursor, "uri");
                    int pathIdx = f_2.o(cursor, "path");
                    int titleIdx = f_2.o(cursor, "title");
                    int artistIdx = f_2.o(cursor, "artist");
                    int albumIdx = f_2.o(cursor, "album");
                    // durationMs, sizeBytes, modifiedAt and addedAt are read with getLong, while
                    // sampleRate, bitDepth and bitrateKbps are read with getInt, matching the
                    // local types handed to Song.
                    int durationIdx = f_2.o(cursor, "durationMs");
                    int formatIdx = f_2.o(cursor, "format");
                    int sampleRateIdx = f_2.o(cursor, "sampleRate");
                    int bitDepthIdx = f_2.o(cursor, "bitDepth");
                    int bitrateIdx = f_2.o(cursor, "bitrateKbps");
                    int sizeIdx = f_2.o(cursor, "sizeBytes");
                    int modifiedAtIdx = f_2.o(cursor, "modifiedAt");
                    int addedAtIdx = f_2.o(cursor, "addedAt");
                    int encodingNameIdx = f_2.o(cursor, "encodingName");
                    int encConfIdx = f_2.o(cursor, "encodingConfidence");
                    int rawTitleIdx = f_2.o(cursor, "rawTitle");
                    int rawArtistIdx = f_2.o(cursor, "rawArtist");
                    int rawAlbumIdx = f_2.o(cursor, "rawAlbum");
                    int manualEncIdx = f_2.o(cursor, "manualEncoding");
                    int tagsEditedIdx = f_2.o(cursor, "tagsEdited");
                    // Only the first row is mapped. If the query yields 3 rows, rows 2 and 3 are
                    // ignored. If it yields none, moveToFirst returns false and result stays null,
                    // which call then returns.
                    if (cursor.moveToFirst()) {
                        long id = cursor.getLong(idIdx);
                        String uri = cursor.getString(uriIdx);
                        String path = cursor.getString(pathIdx);
                        String title = cursor.getString(titleIdx);
                        String artist = cursor.getString(artistIdx);
                        String album = cursor.getString(albumIdx);
                        long dur = cursor.getLong(durationIdx);
                        String fmt = cursor.getString(formatIdx);
                        int sampleRate = cursor.getInt(sampleRateIdx);
                        int bitDepth = cursor.getInt(bitDepthIdx);
                        int bitrate = cursor.getInt(bitrateIdx);
                        long size = cursor.getLong(sizeIdx);
                        long modifiedAt = cursor.getLong(modifiedAtIdx);
                        long addedAt = cursor.getLong(addedAtIdx);
                        String encodingName;
                        // The five text columns encodingName, rawTitle, rawArtist, rawAlbum and
                        // manualEncoding are tested with isNull and kept as Java null when the
                        // stored value is SQL NULL. The other text columns are read with getString
                        // directly.
                        if (cursor.isNull(encodingNameIdx)) {
                            encodingName = null;
                        } else {
                            encodingName = cursor.getString(encodingNameIdx);
                        }
                        // encodingConfidence is read with getInt and no isNull test, unlike the
                        // optional text columns around it.
                        int conf = cursor.getInt(encConfIdx);
                        String rawTitle;
                        if (cursor.isNull(rawTitleIdx)) {
                            rawTitle = null;
                        } else {
                            rawTitle = cursor.getString(rawTitleIdx);
                        }
                        String rawArtist;
                        if (cursor.isNull(rawArtistIdx)) {
                            rawArtist = null;
                        } else {
                            rawArtist = cursor.getString(rawArtistIdx);
                        }
                        String rawAlbum;
                        if (cursor.isNull(rawAlbumIdx)) {
                            rawAlbum = null;
                        } else {
                            rawAlbum = cursor.getString(rawAlbumIdx);
                        }
                        String manualEncoding;
                        if (cursor.isNull(manualEncIdx)) {
                            manualEncoding = null;
                        } else {
                            manualEncoding = cursor.getString(manualEncIdx);
                        }
                        // The integer column becomes a boolean by comparison with zero. A stored 0
                        // gives false, while 1, or any other non-zero value such as 2, gives true.
                        boolean tagsEdited = cursor.getInt(tagsEditedIdx) != 0;
                        // Arguments are positional, in the same order as the column lookups above.
                        // Several neighbours share a type (title, artist and album are all
                        // Strings; modifiedAt and addedAt are both longs), so swapping two of them
                        // still compiles but hands each value to the other's Song parameter.
                        result = new Song(id, uri, path, title, artist, album, dur, fmt, sampleRate, bitDepth, bitrate, size, modifiedAt, addedAt, encodingName, conf, rawTitle, rawArtist, rawAlbum, manualEncoding, tagsEdited);
                    }
                } finally {
                    // Only the cursor is closed here; the query is left for finalize. Otherwise
                    // this branch is the same as kinds 1 and 3.
                    cursor.close();
                }
                // Either the Song built from the first row or null when the cursor had no rows.
                // The caller casts it to Song.
                return result;
            }
            // Same single-row mapping as kind 0. The only difference is the extra call to d on the
            // query in the finally block.
            case 1: {
                // a_2.Y is called before the try, so if it throws there is no cursor, and the
                // finally block with close and d is never entered.
                Cursor cursor = a_2.Y((AppDatabase_Impl) owner.database, query);
                Object result = null;
                try {
                    int idIdx = f_2.o(cursor, "id");
                    int uriIdx = f_2.o(cursor, "uri");
                    int pathIdx = f_2.o(cursor, "path");
                    int titleIdx = f_2.o(cursor, "title");
                    int artistIdx = f_2.o(cursor, "artist");
                    int albumIdx = f_2.o(cursor, "album");
                    int durationIdx = f_2.o(cursor, "durationMs");
                    int formatIdx = f_2.o(cursor, "format");
                    int sampleRateIdx = f_2.o(cursor, "sampleRate");
                    int bitDepthIdx = f_2.o(cursor, "bitDepth");
                    int bitrateIdx = f_2.o(cursor, "bitrateKbps");
                    int sizeIdx = f_2.o(cursor, "sizeBytes");
                    int modifiedAtIdx = f_2.o(cursor, "modifiedAt");
                    int addedAtIdx = f_2.o(cursor, "addedAt");
                    int encodingNameIdx = f_2.o(cursor, "encodingName");
                    int encConfIdx = f_2.o(cursor, "encodingConfidence");
                    int rawTitleIdx = f_2.o(cursor, "rawTitle");
                    int rawArtistIdx = f_2.o(cursor, "rawArtist");
                    int rawAlbumIdx = f_2.o(cursor, "rawAlbum");
                    int manualEncIdx = f_2.o(cursor, "manualEncoding");
                    int tagsEditedIdx = f_2.o(cursor, "tagsEdited");
                    if (cursor.moveToFirst()) {
                        long id = cursor.getLong(idIdx);
                        String uri = cursor.getString(uriIdx);
                        String path = cursor.getString(pathIdx);
                        String title = cursor.getString(titleIdx);
                        String artist = cursor.getString(artistIdx);
                        String album = cursor.getString(albumIdx);
                        long dur = cursor.getLong(durationIdx);
                        String fmt = cursor.getString(formatIdx);
                        int sampleRate = cursor.getInt(sampleRateIdx);
                        int bitDepth = cursor.getInt(bitDepthIdx);
                        int bitrate = cursor.getInt(bitrateIdx);
                        long size = cursor.getLong(sizeIdx);
                        long modifiedAt = cursor.getLong(modifiedAtIdx);
                        long addedAt = cursor.getLong(addedAtIdx);
                        String encodingName;
                        if (cursor.isNull(encodingNameIdx)) {
                            encodingName = null;
                        } else {
                            encodingName = cursor.getString(encodingNameIdx);
                        }
                        int conf = cursor.getInt(encConfIdx);
                        String rawTitle;
                        if (cursor.isNull(rawTitleIdx)) {
                            rawTitle = null;
                        } else {
                            rawTitle = cursor.getString(rawTitleIdx);
                        }
                        String rawArtist;
                        if (cursor.isNull(rawArtistIdx)) {
                            rawArtist = null;
                        } else {
                            rawArtist = cursor.getString(rawArtistIdx);
                        }
                        String rawAlbum;
                        if (cursor.isNull(rawAlbumIdx)) {
                            rawAlbum = null;
                        } else {
                            rawAlbum = cursor.getString(rawAlbumIdx);
                        }
                        String manualEncoding;
                        if (cursor.isNull(manualEncIdx)) {
                            manualEncoding = null;
                        } else {
                            manualEncoding = cursor.getString(manualEncIdx);
                        }
                        boolean tagsEdited = cursor.getInt(tagsEditedIdx) != 0;
                        result = new Song(id, uri, path, title, artist, album, dur, fmt, sampleRate, bitDepth, bitrate, size, modifiedAt, addedAt, encodingName, conf, rawTitle, rawArtist, rawAlbum, manualEncoding, tagsEdited);
                    }
                } finally {
                    cursor.close();
                    // d follows close inside finally, so it runs after a Song is built, after an
                    // empty result, and after a getter throws.
                    query.d();
                }
                return result;
            }
            // Maps every row rather than only the first, returning an ArrayList of Songs in cursor
            // order. An empty result gives an empty list, never null.
            case 2: {
                Cursor cursor = a_2.Y((AppDatabase_Impl) owner.database, query);
                ArrayList list;
                try {
                    int idIdx = f_2.o(cursor, "id");
                    int uriIdx = f_2.o(cursor, "uri");
                    int pathIdx = f_2.o(cursor, "path");
                    int titleIdx = f_2.o(cursor, "title");
                    int artistIdx = f_2.o(cursor, "artist");
                    int albumIdx = f_2.o(cursor, "album");
                    int durationIdx = f_2.o(cursor, "durationMs");
                    int formatIdx = f_2.o(cursor, "format");
                    int sampleRateIdx = f_2.o(cursor, "sampleRate");
                    int bitDepthIdx = f_2.o(cursor, "bitDepth");
                    int bitrateIdx = f_2.o(cursor, "bitrateKbps");
                    int sizeIdx = f_2.o(cursor, "sizeBytes");
                    int modifiedAtIdx = f_2.o(cursor, "modifiedAt");
                    int addedAtIdx = f_2.o(cursor, "addedAt");
                    int encodingNameIdx = f_2.o(cursor, "encodingName");
                    int encConfIdx = f_2.o(cursor, "encodingConfidence");
                    int rawTitleIdx = f_2.o(cursor, "rawTitle");
                    int rawArtistIdx = f_2.o(cursor, "rawArtist");
                    int rawAlbumIdx = f_2.o(cursor, "rawAlbum");
                    int manualEncIdx = f_2.o(cursor, "manualEncoding");
                    int tagsEditedIdx = f_2.o(cursor, "tagsEdited");
                    // The list is sized from getCount before iterating. For 50 rows, the backing
                    // array is allocated once with capacity 50 and never grows during the loop.
                    list = new ArrayList(cursor.getCount());
                    // A freshly obtained cursor starts before the first row, so moveToNext both
                    // moves to row one and ends the loop once the last row has passed. For 2 rows
                    // the body runs exactly twice.
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(idIdx);
                        String uri = cursor.getString(uriIdx);
                        String path = cursor.getString(pathIdx);
                        String title = cursor.getString(titleIdx);
                        String artist = cursor.getString(artistIdx);
                        String album = cursor.getString(albumIdx);
                        long dur = cursor.getLong(durationIdx);
                        String fmt = cursor.getString(formatIdx);
                        int sampleRate = cursor.getInt(sampleRateIdx);
                        int bitDepth = cursor.getInt(bitDepthIdx);
                        int bitrate = cursor.getInt(bitrateIdx);
                        long size = cursor.getLong(sizeIdx);
                        long modifiedAt = cursor.getLong(modifiedAtIdx);
                        long addedAt = cursor.getLong(addedAtIdx);
                        String encodingName;
                        if (cursor.isNull(encodingNameIdx)) {
                            encodingName = null;
                        } else {
                            encodingName = cursor.getString(encodingNameIdx);
                        }
                        int conf = cursor.getInt(encConfIdx);
                        String rawTitle;
                        if (cursor.isNull(rawTitleIdx)) {
                            rawTitle = null;
                        } else {
                            rawTitle = cursor.getString(rawTitleIdx);
                        }
                        String rawArtist;
                        if (cursor.isNull(rawArtistIdx)) {
                            rawArtist = null;
                        } else {
                            rawArtist = cursor.getString(rawArtistIdx);
                        }
                        String rawAlbum;
                        if (cursor.isNull(rawAlbumIdx)) {
                            rawAlbum = null;
                        } else {
                            rawAlbum = cursor.getString(rawAlbumIdx);
                        }
                        String manualEncoding;
                        if (cursor.isNull(manualEncIdx)) {
                            manualEncoding = null;
                        } else {
                            manualEncoding = cursor.getString(manualEncIdx);
                        }
                        boolean tagsEdited = cursor.getInt(tagsEditedIdx) != 0;
                        // Each row becomes a new Song appended in cursor order, so the list keeps
                        // whatever ordering the query produced.
                        list.add(new Song(id, uri, path, title, artist, album, dur, fmt, sampleRate, bitDepth, bitrate, size, modifiedAt, addedAt, encodingName, conf, rawTitle, rawArtist, rawAlbum, manualEncoding, tagsEdited));
                    }
                } finally {
                    cursor.close();
                    // As in kinds 1, 3, 4, 5 and 6, d is called only after the cursor has been
                    // closed.
                    query.d();
                }
                return list;
            }
            // Behaves the same as kind 1: the first row becomes a Song, or the result is null,
            // with close and then d in finally.
            case 3: {
                Cursor cursor = a_2.Y((AppDatabase_Impl) owner.database, query);
                Object result = null;
                try {
                    int idIdx = f_2.o(cursor, "id");
                    int uriIdx = f_2.o(cursor, "uri");
                    int pathIdx = f_2.o(cursor, "path");
                    int titleIdx = f_2.o(cursor, "title");
                    int artistIdx = f_2.o(cursor, "artist");
                    int albumIdx = f_2.o(cursor, "album");
                    int durationIdx = f_2.o(cursor, "durationMs");
                    int formatIdx = f_2.o(cursor, "format");
                    int sampleRateIdx = f_2.o(cursor, "sampleRate");
                    int bitDepthIdx = f_2.o(cursor, "bitDepth");
                    int bitrateIdx = f_2.o(cursor, "bitrateKbps");
                    int sizeIdx = f_2.o(cursor, "sizeBytes");
                    int modifiedAtIdx = f_2.o(cursor, "modifiedAt");
                    int addedAtIdx = f_2.o(cursor, "addedAt");
                    int encodingNameIdx = f_2.o(cursor, "encodingName");
                    int encConfIdx = f_2.o(cursor, "encodingConfidence");
                    int rawTitleIdx = f_2.o(cursor, "rawTitle");
                    int rawArtistIdx = f_2.o(cursor, "rawArtist");
                    int rawAlbumIdx = f_2.o(cursor, "rawAlbum");
                    int manualEncIdx = f_2.o(cursor, "manualEncoding");
                    int tagsEditedIdx = f_2.o(cursor, "tagsEdited");
                    if (cursor.moveToFirst()) {
                        long id = cursor.getLong(idIdx);
                        String uri = cursor.getString(uriIdx);
                        String path = cursor.getString(pathIdx);
                        String title = cursor.getString(titleIdx);
                        String artist = cursor.getString(artistIdx);
                        String album = cursor.getString(albumIdx);
                        long dur = cursor.getLong(durationIdx);
                        String fmt = cursor.getString(formatIdx);
                        int sampleRate = cursor.getInt(sampleRateIdx);
                        int bitDepth = cursor.getInt(bitDepthIdx);
                        int bitrate = cursor.getInt(bitrateIdx);
                        long size = cursor.getLong(sizeIdx);
                        long modifiedAt = cursor.getLong(modifiedAtIdx);
                        long addedAt = cursor.getLong(addedAtIdx);
                        String encodingName;
                        if (cursor.isNull(encodingNameIdx)) {
                            encodingName = null;
                        } else {
                            encodingName = cursor.getString(encodingNameIdx);
                        }
                        int conf = cursor.getInt(encConfIdx);
                        String rawTitle;
                        if (cursor.isNull(rawTitleIdx)) {
                            rawTitle = null;
                        } else {
                            rawTitle = cursor.getString(rawTitleIdx);
                        }
                        String rawArtist;
                        if (cursor.isNull(rawArtistIdx)) {
                            rawArtist = null;
                        } else {
                            rawArtist = cursor.getString(rawArtistIdx);
                        }
                        String rawAlbum;
                        if (cursor.isNull(rawAlbumIdx)) {
                            rawAlbum = null;
                        } else {
                            rawAlbum = cursor.getString(rawAlbumIdx);
                        }
                        String manualEncoding;
                        if (cursor.isNull(manualEncIdx)) {
                            manualEncoding = null;
                        } else {
                            manualEncoding = cursor.getString(manualEncIdx);
                        }
                        boolean tagsEdited = cursor.getInt(tagsEditedIdx) != 0;
                        result = new Song(id, uri, path, title, artist, album, dur, fmt, sampleRate, bitDepth, bitrate, size, modifiedAt, addedAt, encodingName, conf, rawTitle, rawArtist, rawAlbum, manualEncoding, tagsEdited);
                    }
                } finally {
                    cursor.close();
                    query.d();
                }
                return result;
            }
            // Reads only column position 0 of each row with getString, with no name lookup, so
            // whatever the query selects first is what the list holds. Any further columns are
            // ignored.
            case 4: {
                Cursor cursor = a_2.Y((AppDatabase_Impl) owner.database, query);
                ArrayList list;
                try {
                    list = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // Rows are appended in cursor order. An empty result gives an empty list.
                        list.add(cursor.getString(0));
                    }
                } finally {
                    cursor.close();
                    query.d();
                }
                return list;
            }
            // Like kind 4, but reads column 0 with getLong and boxes each value with Long.valueOf,
            // returning an ArrayList of Long. For rows holding 5 and 9, the list is [5, 9].
            case 5: {
                Cursor cursor = a_2.Y((AppDatabase_Impl) owner.database, query);
                ArrayList list2;
                try {
                    list2 = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // No isNull test is made here, so a SQL NULL in column 0 is added as
                        // whatever getLong yields for it.
                        list2.add(Long.valueOf(cursor.getLong(0)));
                    }
                } finally {
                    cursor.close();
                    query.d();
                }
                return list2;
            }
            // Delegates to readSongs, which maps every row to a Song and calls d afterwards,
            // giving the same result shape as kind 2.
            case 6: {
                return readSongs();
            }
            // Reached for kind 7 and for any kind outside 0 to 6. Maps every row into a Song list
            // like kind 2, but, as in kind 0, only the cursor is cleaned up in this branch.
            default: {
                Cursor cursor = a_2.Y((AppDatabase_Impl) owner.database, query);
                ArrayList list;
                try {
                    int idIdx = f_2.o(cursor, "id");
                    int uriIdx = f_2.o(cursor, "uri");
                    int pathIdx = f_2.o(cursor, "path");
                    int titleIdx = f_2.o(cursor, "title");
                    int artistIdx = f_2.o(cursor, "artist");
                    int albumIdx = f_2.o(cursor, "album");
                    int durationIdx = f_2.o(cursor, "durationMs");
                    int formatIdx = f_2.o(cursor, "format");
                    int sampleRateIdx = f_2.o(cursor, "sampleRate");
                    int bitDepthIdx = f_2.o(cursor, "bitDepth");
                    int bitrateIdx = f_2.o(cursor, "bitrateKbps");
                    int sizeIdx = f_2.o(cursor, "sizeBytes");
                    int modifiedAtIdx = f_2.o(cursor, "modifiedAt");
                    int addedAtIdx = f_2.o(cursor, "addedAt");
                    int encodingNameIdx = f_2.o(cursor, "encodingName");
                    int encConfIdx = f_2.o(cursor, "encodingConfidence");
                    int rawTitleIdx = f_2.o(cursor, "rawTitle");
                    int rawArtistIdx = f_2.o(cursor, "rawArtist");
                    int rawAlbumIdx = f_2.o(cursor, "rawAlbum");
                    int manualEncIdx = f_2.o(cursor, "manualEncoding");
                    int tagsEditedIdx = f_2.o(cursor, "tagsEdited");
                    list = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(idIdx);
                        String uri = cursor.getString(uriIdx);
                        String path = cursor.getString(pathIdx);
                        String title = cursor.getString(titleIdx);
                        String artist = cursor.getString(artistIdx);
                        String album = cursor.getString(albumIdx);
                        long dur = cursor.getLong(durationIdx);
                        String fmt = cursor.getString(formatIdx);
                        int sampleRate = cursor.getInt(sampleRateIdx);
                        int bitDepth = cursor.getInt(bitDepthIdx);
                        int bitrate = cursor.getInt(bitrateIdx);
                        long size = cursor.getLong(sizeIdx);
                        long modifiedAt = cursor.getLong(modifiedAtIdx);
                        long addedAt = cursor.getLong(addedAtIdx);
                        String encodingName;
                        if (cursor.isNull(encodingNameIdx)) {
                            encodingName = null;
                        } else {
                            encodingName = cursor.getString(encodingNameIdx);
                        }
                        int conf = cursor.getInt(encConfIdx);
                        String rawTitle;
                        if (cursor.isNull(rawTitleIdx)) {
                            rawTitle = null;
                        } else {
                            rawTitle = cursor.getString(rawTitleIdx);
                        }
                        String rawArtist;
                        if (cursor.isNull(rawArtistIdx)) {
                            rawArtist = null;
                        } else {
                            rawArtist = cursor.getString(rawArtistIdx);
                        }
                        String rawAlbum;
                        if (cursor.isNull(rawAlbumIdx)) {
                            rawAlbum = null;
                        } else {
                            rawAlbum = cursor.getString(rawAlbumIdx);
                        }
                        String manualEncoding;
                        if (cursor.isNull(manualEncIdx)) {
                            manualEncoding = null;
                        } else {
                            manualEncoding = cursor.getString(manualEncIdx);
                        }
                        boolean tagsEdited = cursor.getInt(tagsEditedIdx) != 0;
                        list.add(new Song(id, uri, path, title, artist, album, dur, fmt, sampleRate, bitDepth, bitrate, size, modifiedAt, addedAt, encodingName, conf, rawTitle, rawArtist, rawAlbum, manualEncoding, tagsEdited));
                    }
                } finally {
                    // The list is returned after close; each Song was built from values already
                    // read out of the cursor.
                    cursor.close();
                }
                return list;
            }
        }
    }

    /**
     * Body of kind 6. It gets a cursor for the query, maps every row into a Song in cursor order,
     * and in finally closes the cursor and then calls d. An empty cursor gives an empty ArrayList,
     * not null.
     */
    private final Object readSongs() {
        Cursor cursor = a_2.Y((AppDatabase_Impl) owner.database, query);
        ArrayList list;
        try {
            int idIdx = f_2.o(cursor, "id");
            int uriIdx = f_2.o(cursor, "uri");
            int pathIdx = f_2.o(cursor, "path");
            int titleIdx = f_2.o(cursor, "title");
            int artistIdx = f_2.o(cursor, "artist");
            int albumIdx = f_2.o(cursor, "album");
            int durationIdx = f_2.o(cursor, "durationMs");
            int formatIdx = f_2.o(cursor, "format");
            int sampleRateIdx = f_2.o(cursor, "sampleRate");
            int bitDepthIdx = f_2.o(cursor, "bitDepth");
            int bitrateIdx = f_2.o(cursor, "bitrateKbps");
            int sizeIdx = f_2.o(cursor, "sizeBytes");
            int modifiedAtIdx = f_2.o(cursor, "modifiedAt");
            int addedAtIdx = f_2.o(cursor, "addedAt");
            int encodingNameIdx = f_2.o(cursor, "encodingName");
            int encConfIdx = f_2.o(cursor, "encodingConfidence");
            int rawTitleIdx = f_2.o(cursor, "rawTitle");
            int rawArtistIdx = f_2.o(cursor, "rawArtist");
            int rawAlbumIdx = f_2.o(cursor, "rawAlbum");
            int manualEncIdx = f_2.o(cursor, "manualEncoding");
            int tagsEditedIdx = f_2.o(cursor, "tagsEdited");
            // Presized from getCount. For 0 rows the loop body never runs and the empty list is
            // returned.
            list = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                long id = cursor.getLong(idIdx);
                String uri = cursor.getString(uriIdx);
                String path2 = cursor.getString(pathIdx);
                String title2 = cursor.getString(titleIdx);
                String artist2 = cursor.getString(artistIdx);
                String album2 = cursor.getString(albumIdx);
                long dur2 = cursor.getLong(durationIdx);
                String fmt2 = cursor.getString(formatIdx);
                int sampleRate2 = cursor.getInt(sampleRateIdx);
                int bitDepth2 = cursor.getInt(bitDepthIdx);
                int bitrate2 = cursor.getInt(bitrateIdx);
                long size2 = cursor.getLong(sizeIdx);
                long modified2 = cursor.getLong(modifiedAtIdx);
                long added2 = cursor.getLong(addedAtIdx);
                String encodingName;
                if (cursor.isNull(encodingNameIdx)) {
                    encodingName = null;
                } else {
                    encodingName = cursor.getString(encodingNameIdx);
                }
                int encConf2 = cursor.getInt(encConfIdx);
                String rawTitle;
                if (cursor.isNull(rawTitleIdx)) {
                    rawTitle = null;
                } else {
                    rawTitle = cursor.getString(rawTitleIdx);
                }
                String rawArtist;
                if (cursor.isNull(rawArtistIdx)) {
                    rawArtist = null;
                } else {
                    rawArtist = cursor.getString(rawArtistIdx);
                }
                String rawAlbum;
                if (cursor.isNull(rawAlbumIdx)) {
                    rawAlbum = null;
                } else {
                    rawAlbum = cursor.getString(rawAlbumIdx);
                }
                String manualEncoding;
                if (cursor.isNull(manualEncIdx)) {
                    manualEncoding = null;
                } else {
                    manualEncoding = cursor.getString(manualEncIdx);
                }
                boolean tagsEdited = cursor.getInt(tagsEditedIdx) != 0;
                // The Song is built into a local first and then added, which has the same effect
                // as constructing it inside list.add. The argument order must again follow the
                // column lookups above.
                Song song = new Song(id, uri, path2, title2, artist2, album2, dur2, fmt2, sampleRate2, bitDepth2, bitrate2, size2, modified2, added2, encodingName, encConf2, rawTitle, rawArtist, rawAlbum, manualEncoding, tagsEdited);
                list.add(song);
            }
        } finally {
            cursor.close();
            // close runs before d, and both sit in finally, so they run even when a getter throws.
            // The exception then propagates to whoever invoked call.
            query.d();
        }
        // Returned as Object, so the caller of call with kind 6 must cast it to a list of Songs.
        return list;
    }
}
