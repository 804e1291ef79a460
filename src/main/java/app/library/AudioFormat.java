/*
 * Enum of file formats, each carrying two fixed flags: whether the format is lossless and whether
 * the player can decode it.
 */
package app.library;

import java.util.Set;

import kotlin.collections.SetsKt;

public enum AudioFormat {

    /**
     * MP3, MP4, OGG and OPUS are lossy; FLAC, WAV, AIFF and APE are lossless, and AIFF and APE are
     * the only ones not decodable.
     */
    MP3(false, true), FLAC(true, true), MP4(false, true), WAV(true, true),
    OGG(false, true), OPUS(false, true), AIFF(true, false), APE(true, false);

    /**
     * The extension lookup, formatFromExtension, lives in TimerRules.
     */
    public static final TimerRules Companion = new TimerRules();

    /**
     * The extensions formatFromExtension knows. removeUnsupportedTracks keeps the tracks whose
     * extension is in this set and drops every other path.
     */
    public static final Set<String> supportedExtensions =
        SetsKt.setOf("mp3", "flac", "m4a", "aac", "wav", "ogg", "oga", "opus", "aif", "aiff", "ape");

    public final boolean isLossless;
    /**
     * The player has no extractor for AIFF or APE.
     */
    public final boolean decodable;

    AudioFormat(boolean isLossless, boolean decodable) {
        this.isLossless = isLossless;
        this.decodable = decodable;
    }
}
