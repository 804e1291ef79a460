package app.library;

public enum AudioFormat2 {

    MP3(false, true), FLAC(true, true), MP4(false, true), WAV(true, true),
    OGG(false, true), OPUS(false, true), AIFF(true, false), APE(true, false);

    /**
     * The extension lookup, formatFromExtension, lives in TimerRules.
     */
    public static final TimerRules Companion = new TimerRules();

    public final boolean isLossless;
    /**
     * The player has no extractor for AIFF or APE.
     */
    public final boolean decodable;

    AudioFormat2(boolean isLossless, boolean decodable) {
        this.isLossless = isLossless;
        this.decodable = decodable;
    }
}
