/*
 * Value object holding one MediaStore audio row as MediaStoreScanTask reads it: path, title,
 * artist, album, duration in milliseconds and size in bytes. equals compares all six fields, and
 * hashCode folds in the same fields. Rows equal under equals therefore share a hash, so they work
 * as set or map keys.
 */
package app.media.scan;

import kotlin.jvm.internal.Intrinsics;

public final class MediaRow {

    public final String path;
    public final String title;
    public final String artist;
    public final String album;
    /**
     * durationMs is 0 when the duration column is missing. MediaStoreScanTask only builds rows
     * whose sizeBytes is positive.
     */
    public final long durationMs;
    public final long sizeBytes;

    /**
     * Only artist and album are checked for null, but hashCode calls path.hashCode() and
     * title.hashCode(), so those two must be non-null as well.
     */
    public MediaRow(String path, String title, String artist, String album,
                    long durationMs, long sizeBytes) {
        Intrinsics.checkNotNullParameter(artist, "artist");
        Intrinsics.checkNotNullParameter(album, "album");
        this.path = path;
        this.title = title;
        this.artist = artist;
        this.album = album;
        this.durationMs = durationMs;
        this.sizeBytes = sizeBytes;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof MediaRow) {
            MediaRow mediaRow = (MediaRow) other;
            return Intrinsics.areEqual(this.path, mediaRow.path) &&
                    Intrinsics.areEqual(this.title, mediaRow.title) &&
                    Intrinsics.areEqual(this.artist, mediaRow.artist) &&
                    Intrinsics.areEqual(this.album, mediaRow.album) &&
                    this.durationMs == mediaRow.durationMs &&
                    this.sizeBytes == mediaRow.sizeBytes;
        }
        return false;
    }

    public int hashCode() {
        // Field order is path, title, artist, album, durationMs, sizeBytes. The running value is
        // multiplied by 31 before each next field's hash is added.
        return Long.hashCode(this.sizeBytes) + (Long.hashCode(this.durationMs) + ((((this.path.hashCode() * 31 + this.title.hashCode()) * 31 + this.artist.hashCode()) * 31 + this.album.hashCode()) * 31)) * 31;
    }

    public String toString() {
        return "MediaRow(path=" + this.path + ", title=" + this.title + ", artist=" + this.artist + ", album=" + this.album + ", durationMs=" + this.durationMs + ", sizeBytes=" + this.sizeBytes + ")";
    }
}
