package app.media.scan;

import B.s_2;

import e4.j_2;

import t.c_2;

public final class MediaRow {

    public final String path;
    public final String title;
    public final String artist;
    public final String album;
    public final long durationMs;
    public final long sizeBytes;

    /**
     * Artist and album must not be null. Path must not be null either, because hashCode reads
     * path.hashCode() directly.
     */
    public MediaRow(String path, String title, String artist, String album,
                    long durationMs, long sizeBytes) {
        j_2.f(artist, "artist");
        j_2.f(album, "album");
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
            return j_2.a(this.path, mediaRow.path) &&
                    j_2.a(this.title, mediaRow.title) &&
                    j_2.a(this.artist, mediaRow.artist) &&
                    j_2.a(this.album, mediaRow.album) &&
                    this.durationMs == mediaRow.durationMs &&
                    this.sizeBytes == mediaRow.sizeBytes;
        }
        return false;
    }

    /**
     * Uses the same six fields as equals, in a fixed order, so equal rows always hash alike.
     */
    public int hashCode() {
        return Long.hashCode(this.sizeBytes) + c_2.b(s_2.b(s_2.b(s_2.b(this.path.hashCode() * 31, 31, this.title), 31, this.artist), 31, this.album), 31, this.durationMs);
    }

    public String toString() {
        return "MediaRow(path=" + this.path + ", title=" + this.title + ", artist=" + this.artist + ", album=" + this.album + ", durationMs=" + this.durationMs + ", sizeBytes=" + this.sizeBytes + ")";
    }
}
