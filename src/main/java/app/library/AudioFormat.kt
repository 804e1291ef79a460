package app.library

object AudioFormat {
    /**
     * The extensions formatFromExtension knows. removeUnsupportedTracks keeps the tracks whose
     * extension is in this set and drops every other path.
     */
    val unsupportedExtensions: Set<String> =
        setOf("mp3", "flac", "m4a", "aac", "wav", "ogg", "oga", "opus", "aif", "aiff", "ape")
}
