/*
 * Converts between stored track rows and the Track model, and from scan results to rows; it also
 * parses id lists written as comma-separated text.
 */
package app.mapping

import app.data.dao.TrackEntity
import app.library.AudioFormat
import app.library.Track
import app.media.scan.ScannedFile
import font.compat.RawCodec

/**
 * format holds an enum name, so valueOf throws when the text names no AudioFormat constant; the
 * raw tag columns are not carried into Track.
 */
fun TrackEntity.toTrack(): Track = Track(
    id, uri, path, title, artist, album, durationMs, AudioFormat.valueOf(format),
    sampleRate, bitDepth, bitrateKbps, sizeBytes, modifiedAt, addedAt,
    encodingName, encodingConfidence, forcedEncoding, tagsEdited
)

/**
 * id, forcedEncoding and addedAt come from the caller, not from the scan; the raw tag bytes pass
 * through RawCodec.fromBytes into the raw text columns.
 */
fun ScannedFile.toTrackEntity(id: Long, forcedEncoding: String?, addedAt: Long): TrackEntity = TrackEntity(
    id = id,
    uri = track.uri,
    path = track.path,
    title = track.title,
    artist = track.artist,
    album = track.album,
    durationMs = track.durationMs,
    format = track.format.name,
    sampleRate = track.sampleRate,
    bitDepth = track.bitDepth,
    bitrateKbps = track.bitrateKbps,
    sizeBytes = track.sizeBytes,
    modifiedAt = track.modifiedAt,
    addedAt = addedAt,
    encodingName = track.encodingName,
    encodingConfidence = track.encodingConfidence,
    rawTitle = RawCodec.fromBytes(rawTitle),
    rawArtist = RawCodec.fromBytes(rawArtist),
    rawAlbum = RawCodec.fromBytes(rawAlbum),
    forcedEncoding = forcedEncoding,
    tagsEdited = track.tagsEdited
)

/** "3,5,8" gives [3, 5, 8]; an empty string gives an empty list. */
fun String.parseTrackIds(): List<Long> = split(',').mapNotNull { it.trim().toLongOrNull() }
