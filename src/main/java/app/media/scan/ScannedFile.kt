package app.media.scan

import app.library.Track

/** A track read from a file, with the raw bytes of its title, artist and album tags. */
class ScannedFile(
    val track: Track,
    val rawTitle: ByteArray?,
    val rawArtist: ByteArray?,
    val rawAlbum: ByteArray?
)
