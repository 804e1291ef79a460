/*
 * Turns audio files and MediaStore cursor rows into the data the scan tasks consume. readTrack
 * opens a FileTagSource, reads raw tags with TagReader, and resolves them against a title derived
 * from the file name. It then adds stream data from PlayerDialogs.readStreamInfo and packs
 * everything into a Track, together with the raw title, artist and album bytes. The other static
 * helpers check all-files access and recover a file path from cursor columns. The injected
 * application Context is the only state; MediaStoreScanTask reads it to reach the ContentResolver.
 */
package app.media.scan;

import kotlin.Result.Failure;
import kotlin.ResultKt;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;

import com.galdaro.core.tag.FileTagSource;
import com.galdaro.core.tag.RawField;
import com.galdaro.core.tag.RawTags;
import com.galdaro.core.tag.ResolvedTags;
import com.galdaro.core.tag.StreamInfo;
import com.galdaro.core.tag.TagReader;
import com.galdaro.core.tag.TitleCleaner;

import activity.compat.PlayerDialogs;

import kotlin.io.FilesKt;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import app.library.AudioFormat;
import app.library.TimerRules;
import app.library.Track;

import java.io.File;

import dagger.hilt.android.qualifiers.ApplicationContext;
import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class MediaFileReader {

    public final Context context;

    @Inject
    public MediaFileReader(@ApplicationContext Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    /**
     * Reads the tags and stream info of an audio file. Null when its extension is no
     * known format or the file can't be read.
     */
    public static final ScannedFile readTrack(MediaFileReader fileReader, File file, String forcedEncodingName) {
        // fileReader is only dereferenced here, so passing null throws. Nothing else in the method
        // reads it.
        fileReader.getClass();
        String extension = FilesKt.getExtension(file);
        // The format is decided by the extension alone. Contents are read only after a format is
        // found.
        AudioFormat format = TimerRules.formatFromExtension(extension);
        if (format != null) {
            FileTagSource fileTagSource;
            try {
                fileTagSource = new FileTagSource(file);
            } catch (Throwable th) {
                // Opening failed, so there is nothing to close.
                return null;
            }
            ScannedFile result;
            try {
                RawTags rawTags = TagReader.INSTANCE.read(fileTagSource);
                String name = file.getName();
                Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
                // forcedEncodingName and the cleaned file-name title both go to resolve. Its
                // result supplies the title, artist, album, encoding name and confidence used
                // below.
                ResolvedTags resolved = TagReader.INSTANCE.resolve(rawTags, forcedEncodingName, TitleCleaner.INSTANCE.fromFileName(name));
                String absolutePath = file.getAbsolutePath();
                Intrinsics.checkNotNullExpressionValue(absolutePath, "getAbsolutePath(...)");
                StreamInfo streamInfo = PlayerDialogs.readStreamInfo(absolutePath, resolved.getStream());
                long length = file.length();
                long totalSamples = streamInfo.getTotalSamples();
                // Duration in milliseconds; 0 when samples or sample rate are unknown
                if (totalSamples <= 0 || streamInfo.getSampleRate() <= 0) {
                    totalSamples = 0;
                } else {
                    // Multiplying before dividing keeps millisecond precision in long arithmetic.
                    // For example, 13,230,000 samples at 44,100 Hz gives 13,230,000 × 1000 /
                    // 44,100 = 300,000 ms.
                    totalSamples = (totalSamples * 1000) / streamInfo.getSampleRate();
                }
                // A positive stream bitrate wins. Otherwise bits divided by milliseconds gives
                // kilobits per second: a 9,600,000-byte file lasting 300,000 ms gives 76,800,000 /
                // 300,000 = 256. The value is 0 when neither is known.
                int bitrateKbps = streamInfo.getBitrateKbps() > 0 ? streamInfo.getBitrateKbps() : totalSamples > 0 ? (int) ((length * 8.0d) / totalSamples) : 0;
                String uri = Uri.fromFile(file).toString();
                Intrinsics.checkNotNullExpressionValue(uri, "toString(...)");
                String title = resolved.getTitle();
                // A blank resolved title falls back to the file name without its extension.
                String displayTitle = StringsKt.isBlank(title) ? FilesKt.getNameWithoutExtension(file) : title;
                String artist = resolved.getArtist();
                String album = resolved.getAlbum();
                int sampleRate = streamInfo.getSampleRate();
                int bitDepth = streamInfo.getBitDepth();
                long lastModified = file.lastModified();
                String encodingName = resolved.getEncodingName();
                int confidence = resolved.getConfidence();
                Track track = new Track(uri, absolutePath, displayTitle, artist, album, totalSamples, format, sampleRate, bitDepth, bitrateKbps, length, lastModified, encodingName, confidence, 204801);
                RawField rawTitle = rawTags.getTitle();
                // The raw bytes travel alongside the Track. Each array is null when its field is
                // absent from the raw tags.
                byte[] titleBytes = rawTitle != null ? rawTitle.getBytes() : null;
                RawField rawArtist = rawTags.getArtist();
                byte[] artistBytes = rawArtist != null ? rawArtist.getBytes() : null;
                RawField rawAlbum = rawTags.getAlbum();
                byte[] albumBytes = rawAlbum != null ? rawAlbum.getBytes() : null;
                result = new ScannedFile(track, titleBytes, artistBytes, albumBytes);
            } catch (Throwable th) {
                // Any failure while reading, resolving or building closes the source and yields
                // null instead of propagating.
                fileTagSource.close();
                return null;
            }
            // The success path closes the source too before returning.
            fileTagSource.close();
            return result;
        }
        return null;
    }

    /**
     * True when the app holds all-files access; false when the check fails or is
     * not available.
     */
    public static boolean hasAllFilesAccess() {
        Object result;
        try {
            // Environment.isExternalStorageManager exists only from API 30. The catch turns any
            // throwable from the call, including one on older devices, into false.
            result = Environment.isExternalStorageManager();
        } catch (Throwable th) {
            result = ResultKt.createFailure(th);
        }
        if (result instanceof Failure) {
            result = Boolean.FALSE;
        }
        return ((Boolean) result).booleanValue();
    }

    /**
     * Path of a MediaStore row: the data column, else rebuilt from volume, relative
     * path and display name. Null when neither is available.
     */
    public static String resolveMediaPath(Cursor cursor, int dataColumn, int relativePathColumn, int displayNameColumn, int volumeColumn) {
        String dataPath = getCursorString(cursor, dataColumn);
        // getCursorString maps a missing column and a null value to "", so this one isBlank test
        // covers both.
        if (!StringsKt.isBlank(dataPath)) {
            return dataPath;
        }
        // Without both the relative-path and display-name columns, the path can't be rebuilt.
        if (relativePathColumn < 0 || displayNameColumn < 0) {
            return null;
        }
        String displayName = getCursorString(cursor, displayNameColumn);
        if (StringsKt.isBlank(displayName)) {
            return null;
        }
        // An absent, blank or "external_primary" volume means primary external storage; any other
        // name becomes /storage/<volume>. For example, volume "1234-ABCD", relative path "Music/"
        // and name "a.mp3" give /storage/1234-ABCD/Music/a.mp3. A null relative path reads as "",
        // which places the file right under the volume root.
        String volume = volumeColumn >= 0 ? getCursorString(cursor, volumeColumn) : "";
        return new File(new File(StringsKt.isBlank(volume) || Intrinsics.areEqual(volume, "external_primary") ? Environment.getExternalStorageDirectory() : new File("/storage", volume), getCursorString(cursor, relativePathColumn)), displayName).getAbsolutePath();
    }

    /**
     * Returns "" rather than null for a negative index or a null value, so callers can test the
     * result with isBlank or equals directly.
     */
    public static String getCursorString(Cursor cursor, int columnIndex) {
        String string;
        return (columnIndex < 0 || (string = cursor.getString(columnIndex)) == null) ? "" : string;
    }
}
