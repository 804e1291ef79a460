/*
 * Builds the track list from the MediaStore audio table instead of walking folders. p queries the
 * table and turns each usable row into a MediaRow. It then drops excluded paths and anything that
 * is no longer a regular file, and calls MediaFileReader.readTrack for each remaining row. When
 * readTrack returns null, a Track is built from the row's own values. k and m follow the same
 * pattern as DirectoryScanTask: m copies the four fields onto a new instance and k runs its p.
 */
package app.media.scan;

import X3.i_2;

import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import app.library.AudioFormat;
import app.library.TimerRules;
import app.library.Track;
import app.library2.ScanStateLambda;

import app.music.ui.a_2;

import e4.j_2;

import m4.f_2;

import S3.o_2;

import V3.d_2;

import o4.v_2;

import d4.e_2;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Locale;

/** Coroutine body that lists audio rows from MediaStore and reads their tags. */
public final class MediaStoreScanTask extends i_2 implements e_2 {

    public final MediaFileReader scanner;
    /**
     * Compared exactly against the resolved row path, so a different spelling of the same file's
     * path is not excluded.
     */
    public final HashSet excludedPaths;
    /**
     * Passed to readTrack, which uses it as the forced encoding name.
     */
    public final String fallbackArtist;
    /**
     * Not called before rows are processed, so an empty result sends no update at all.
     */
    public final ScanStateLambda progressListener;

    public MediaStoreScanTask(MediaFileReader scanner, HashSet excludedPaths,
                              String fallbackArtist, ScanStateLambda progressListener,
                              d_2 continuation) {
        super(2, continuation);
        this.scanner = scanner;
        this.excludedPaths = excludedPaths;
        this.fallbackArtist = fallbackArtist;
        this.progressListener = progressListener;
    }

    @Override
    public final Object k(Object p1, Object p2) {
        v_2 scope = (v_2) p1;
        return ((MediaStoreScanTask) m((d_2) p2, scope)).p(R3.o_2.a);
    }

    @Override
    public final d_2 m(d_2 continuation, Object value) {
        ScanStateLambda listener = this.progressListener;
        return new MediaStoreScanTask(scanner, excludedPaths, fallbackArtist, listener, continuation);
    }

    @Override
    public final Object p(Object obj) {
        P2.f_2.D(obj);

        MediaFileReader mediaFileReader = scanner;
        mediaFileReader.getClass();

        // The projection depends on the API level. Columns a device lacks are never requested, and
        // their indexes later come back as -1.
        int sdkInt = Build.VERSION.SDK_INT;
        final ArrayList projection = new ArrayList(12);
        projection.add("_data");
        projection.add("title");
        projection.add("artist");
        projection.add("album");
        projection.add("duration");
        projection.add("_size");

        // Before API 29 the volume, relative-path and display-name indexes are -1, so a row's path
        // can only come from _data.
        if (sdkInt >= 29) {
            projection.add("relative_path");
            projection.add("_display_name");
            projection.add("volume_name");
            projection.add("is_pending");
        }
        if (sdkInt >= 30) {
            projection.add("is_trashed");
        }

        // Pending and trashed rows are filtered in the query itself where those columns exist.
        // Before API 29 every row is returned.
        String selection;
        if (sdkInt >= 30) {
            selection = "is_pending = 0 AND is_trashed = 0";
        } else if (sdkInt >= 29) {
            selection = "is_pending = 0";
        } else {
            selection = null;
        }

        final ArrayList<MediaRow> mediaRows = new ArrayList<>();
        final HashSet<String> mediaPaths = new HashSet<>();

        Cursor cursor;
        try {
            // A query that throws is treated like a null cursor. No rows are read, and the method
            // continues with empty lists.
            cursor = mediaFileReader.context.getContentResolver().query(
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    (String[]) projection.toArray(new String[0]),
                    selection,
                    null,
                    null
            );
        } catch (Throwable th) {
            cursor = null;
        }
        if (cursor != null) {
            // Errors while reading end the query; rows collected so far are kept
            try {
                try {
                    final int colData = cursor.getColumnIndex("_data");
                    final int colTitle = cursor.getColumnIndex("title");
                    final int colArtist = cursor.getColumnIndex("artist");
                    final int colAlbum = cursor.getColumnIndex("album");
                    final int colDuration = cursor.getColumnIndex("duration");
                    final int colSize = cursor.getColumnIndex("_size");
                    final int colRelativePath = cursor.getColumnIndex("relative_path");
                    final int colDisplayName = cursor.getColumnIndex("_display_name");
                    final int colVolumeName = cursor.getColumnIndex("volume_name");

                    while (cursor.moveToNext()) {
                        // Prefers _data and otherwise rebuilds the path from the volume, relative
                        // path and display name; null means the row has neither.
                        String path = MediaFileReader.resolveMediaPath(cursor, colData, colRelativePath, colDisplayName, colVolumeName);
                        // mediaPaths.add runs before the call-recording check, so a repeated path
                        // is skipped even when its first copy was rejected. Each path is
                        // considered once.
                        if (path != null && mediaPaths.add(path) && !CallRecordingFilter.isCallRecording(path)) {
                            TimerRules timerRules = AudioFormat.Companion;
                            String ext = f_2.b0(path, '.', "");
                            timerRules.getClass();
                            if (TimerRules.formatFromExtension(ext) != null) {
                                File file = new File(path);
                                // The size on disk wins. A missing or empty file falls back to the
                                // _size column, and a row still at 0 bytes is dropped. For
                                // example, file.length() of 0 and _size of 5,000,000 give rowSize
                                // 5,000,000.
                                Long size = Long.valueOf(file.length());
                                if (size.longValue() <= 0) {
                                    size = null;
                                }
                                long rowSize;
                                if (size != null) {
                                    rowSize = size.longValue();
                                } else if (colSize < 0) {
                                    rowSize = 0L;
                                } else {
                                    rowSize = cursor.getLong(colSize);
                                }
                                if (rowSize > 0) {
                                    String title = MediaFileReader.getCursorString(cursor, colTitle);
                                    if (f_2.V(title)) {
                                        title = a_2.H(file);
                                    }
                                    String artist = MediaFileReader.getCursorString(cursor, colArtist);
                                    // MediaStore's "<unknown>" placeholder, in any case, becomes
                                    // an empty string, the same as a missing column.
                                    if (artist.equalsIgnoreCase("<unknown>")) {
                                        artist = "";
                                    }
                                    String album = MediaFileReader.getCursorString(cursor, colAlbum);
                                    if (album.equalsIgnoreCase("<unknown>")) {
                                        album = "";
                                    }
                                    // A missing duration column gives 0, which later makes the
                                    // fallback bitrate 0.
                                    long duration = colDuration < 0 ? 0L : cursor.getLong(colDuration);
                                    mediaRows.add(new MediaRow(path, title, artist, album, duration, rowSize));
                                }
                            }
                        }
                    }
                } catch (Throwable th2) {
                    try {
                        throw th2;
                    } catch (Throwable th3) {
                        t0.c_2.v(cursor, th2);
                        throw th3;
                    }
                }
                t0.c_2.v(cursor, null);
            } catch (Throwable th4) {
            }
        }

        // Filter excluded paths and non-existent files
        final ArrayList<MediaRow> filteredRows = new ArrayList<>();
        for (MediaRow row : mediaRows) {
            if (!excludedPaths.contains(row.path)) {
                File file = new File(row.path);
                // isFile is false for folders as well as missing paths, so neither reaches tag
                // reading.
                if (file.isFile()) {
                    filteredRows.add(row);
                }
            }
        }

        // Extract tags for each row
        final ArrayList<SongDeleteDao> tagsList = new ArrayList<>(filteredRows.size());
        int rowIndex = 0;
        for (MediaRow row : filteredRows) {
            int idx = rowIndex++;
            if (idx < 0) {
                o_2.U();
                throw null;
            }
            MediaRow mediaRow = row;
            File file = new File(mediaRow.path);

            // Reads the file itself. Only when this returns null are the row's MediaStore values
            // used.
            SongDeleteDao tag = MediaFileReader.readTrack(scanner, file, fallbackArtist);
            if (tag == null) {
                // Fallback built from the MediaStore row when the file's tags can't be read
                TimerRules formats = AudioFormat.Companion;
                String ext = a_2.G(file).toLowerCase(Locale.ROOT);
                j_2.e(ext, "toLowerCase(...)");
                formats.getClass();
                AudioFormat format = TimerRules.formatFromExtension(ext);
                if (format != null) {
                    // Bits per millisecond equals kilobits per second: a 4,000,000-byte row
                    // lasting 250,000 ms gives 32,000,000 / 250,000 = 128. Sample rate and bit
                    // depth are 0 because the row carries neither.
                    int bitrate = mediaRow.durationMs > 0 ? (int) (((double) mediaRow.sizeBytes * 8.0d) / ((double) mediaRow.durationMs)) : 0;
                    String uri = Uri.fromFile(file).toString();
                    j_2.e(uri, "toString(...)");
                    String path = mediaRow.path;
                    // The three byte arrays are null because no raw tags were read.
                    tag = new SongDeleteDao(new Track(uri, path,
                            mediaRow.title, mediaRow.artist, mediaRow.album,
                            mediaRow.durationMs, format, 0, 0, bitrate,
                            mediaRow.sizeBytes, file.lastModified(),
                            null, 0, 254721), null, null, null);
                } else {
                    tag = null;
                }
            }
            if (tag != null) {
                tagsList.add(tag);
            }

            // Progress throttle: emit every 10
            if (idx % 10 == 0 || idx == filteredRows.size() - 1) {
                // Counts are 1-based. With 25 rows, updates report 1, 11, 21 and 25, from idx
                // values 0, 10, 20 and 24.
                int total = filteredRows.size();
                String fileName = file.getName();
                j_2.e(fileName, "getName(...)");
                SongInsertDao state = new SongInsertDao(idx + 1, total, fileName);
                progressListener.invoke(state);
            }
        }

        // Rows that neither readTrack nor the fallback could turn into a result are absent, so
        // this list can be shorter than filteredRows.
        return tagsList;
    }
}
