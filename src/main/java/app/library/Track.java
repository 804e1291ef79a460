/*
 * Immutable record of one audio file in the library: location, tags, duration, stream properties,
 * file times and text-encoding details. The full constructor sets every field; the shorter one
 * builds a fresh scan result with id and addedAt at 0, no manual encoding and tagsEdited false.
 * DurationComparator, TrackDateComparator and TrackFieldSelector read its fields as sort keys.
 */
package app.library;

public final class Track {
    public final long id;
    public final String uri;
    public final String path;
    public final String title;
    public final String artist;
    public final String album;
    public final long durationMs;
    public final AudioFormat format;
    /**
     * sampleRate and bitDepth become 0 when the short constructor's mask asks for defaults.
     */
    public final int sampleRate;
    public final int bitDepth;
    public final int bitrateKbps;
    public final long sizeBytes;
    /**
     * TrackDateComparator uses modifiedAt when it is positive and otherwise falls back to addedAt.
     */
    public final long modifiedAt;
    public final long addedAt;
    /**
     * Nullable; hashCode null-checks it, and the short constructor can clear it.
     */
    public final String encodingName;
    /**
     * Set to 100 through mask bit 32768 of the short constructor.
     */
    public final int encodingConfidence;
    /**
     * Nullable, and left null by the short constructor.
     */
    public final String manualEncoding;
    /**
     * Always false from the short constructor; only the full constructor can set it.
     */
    public final boolean tagsEdited;

    public Track(long id, String uri, String path, String title, String artist, String album, long durationMs, AudioFormat format, int sampleRate, int bitDepth, int bitrateKbps, long sizeBytes, long modifiedAt, long addedAt, String encodingName, int encodingConfidence, String manualEncoding, boolean tagsEdited) {
        this.id = id;
        this.uri = uri;
        this.path = path;
        this.title = title;
        this.artist = artist;
        this.album = album;
        this.durationMs = durationMs;
        this.format = format;
        this.sampleRate = sampleRate;
        this.bitDepth = bitDepth;
        this.bitrateKbps = bitrateKbps;
        this.sizeBytes = sizeBytes;
        this.modifiedAt = modifiedAt;
        this.addedAt = addedAt;
        this.encodingName = encodingName;
        this.encodingConfidence = encodingConfidence;
        this.manualEncoding = manualEncoding;
        this.tagsEdited = tagsEdited;
    }

    // Set bits in defaultsMask replace the matching argument with its default value.
    public Track(String uri, String path, String title, String artist, String album, long durationMs, AudioFormat format, int sampleRate, int bitDepth, int bitrateKbps, long sizeBytes, long modifiedAt, String encodingName, int encodingConfidence, int defaultsMask) {
        // Recognised bits: 256 zeroes sampleRate, 512 zeroes bitDepth, 16384 nulls encodingName,
        // and 32768 sets encodingConfidence to 100; other bits change nothing. Mask 33024 (256
        // plus 32768) gives sampleRate 0 and confidence 100, with the rest as passed.
        this(0L, uri, path, title, artist, album, durationMs, format, (defaultsMask & 256) != 0 ? 0 : sampleRate, (defaultsMask & 512) != 0 ? 0 : bitDepth, bitrateKbps, sizeBytes, modifiedAt, 0L, (defaultsMask & 16384) != 0 ? null : encodingName, (defaultsMask & 32768) != 0 ? 100 : encodingConfidence, null, false);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Track)) return false;
        Track o = (Track) other;
        // Every field counts, including id and addedAt, so two tracks with identical paths and
        // tags but different ids are unequal.
        if (this.id != o.id) return false;
        if (!java.util.Objects.equals(this.uri, o.uri)) return false;
        if (!java.util.Objects.equals(this.path, o.path)) return false;
        if (!java.util.Objects.equals(this.title, o.title)) return false;
        if (!java.util.Objects.equals(this.artist, o.artist)) return false;
        if (!java.util.Objects.equals(this.album, o.album)) return false;
        if (this.durationMs != o.durationMs) return false;
        if (this.format != o.format) return false;
        if (this.sampleRate != o.sampleRate) return false;
        if (this.bitDepth != o.bitDepth) return false;
        if (this.bitrateKbps != o.bitrateKbps) return false;
        if (this.sizeBytes != o.sizeBytes) return false;
        if (this.modifiedAt != o.modifiedAt) return false;
        if (this.addedAt != o.addedAt) return false;
        if (!java.util.Objects.equals(this.encodingName, o.encodingName)) return false;
        if (this.encodingConfidence != o.encodingConfidence) return false;
        if (!java.util.Objects.equals(this.manualEncoding, o.manualEncoding)) return false;
        return this.tagsEdited == o.tagsEdited;
    }

    @Override
    public final int hashCode() {
        // Hashing dereferences uri, path, title, artist, album and format, so those must be
        // non-null; only encodingName and manualEncoding are null-checked.
        int result = Long.hashCode(this.id) * 31;
        result = (result + this.uri.hashCode()) * 31;
        result = (result + this.path.hashCode()) * 31;
        result = (result + this.title.hashCode()) * 31;
        result = (result + this.artist.hashCode()) * 31;
        result = (result + this.album.hashCode()) * 31;
        result = (result + Long.hashCode(this.durationMs)) * 31;
        // Enum hashCode is identity-based, so this value can differ between runs and should not be
        // persisted.
        result = (this.format.hashCode() + result) * 31;
        result = (result + Integer.hashCode(this.sampleRate)) * 31;
        result = (result + Integer.hashCode(this.bitDepth)) * 31;
        result = (result + Integer.hashCode(this.bitrateKbps)) * 31;
        result = (result + Long.hashCode(this.sizeBytes)) * 31;
        result = (result + Long.hashCode(this.modifiedAt)) * 31;
        result = (result + Long.hashCode(this.addedAt)) * 31;
        result = (result + (this.encodingName == null ? 0 : this.encodingName.hashCode())) * 31;
        result = (result + Integer.hashCode(this.encodingConfidence)) * 31;
        result = (result + (this.manualEncoding != null ? this.manualEncoding.hashCode() : 0)) * 31;
        return Boolean.hashCode(this.tagsEdited) + result;
    }

    @Override
    public final String toString() {
        // Lists every field in declaration order; StringBuilder prints null fields as "null".
        StringBuilder sb = new StringBuilder("Track(id=");
        sb.append(id);
        sb.append(", uri=");
        sb.append(uri);
        sb.append(", path=");
        sb.append(path);
        sb.append(", title=");
        sb.append(title);
        sb.append(", artist=");
        sb.append(artist);
        sb.append(", album=");
        sb.append(album);
        sb.append(", durationMs=");
        sb.append(durationMs);
        sb.append(", format=");
        sb.append(format);
        sb.append(", sampleRate=");
        sb.append(sampleRate);
        sb.append(", bitDepth=");
        sb.append(bitDepth);
        sb.append(", bitrateKbps=");
        sb.append(bitrateKbps);
        sb.append(", sizeBytes=");
        sb.append(sizeBytes);
        sb.append(", modifiedAt=");
        sb.append(modifiedAt);
        sb.append(", addedAt=");
        sb.append(addedAt);
        sb.append(", encodingName=");
        sb.append(encodingName);
        sb.append(", encodingConfidence=");
        sb.append(encodingConfidence);
        sb.append(", manualEncoding=");
        sb.append(manualEncoding);
        sb.append(", tagsEdited=");
        sb.append(tagsEdited);
        sb.append(")");
        return sb.toString();
    }
}
