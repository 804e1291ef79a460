/*
 * Identifies a file's container from its first bytes and sends it to a parser that extracts raw
 * title, artist and album bytes, each paired with a declared charset name, plus StreamInfo for
 * formats whose codec headers are parsed. Each parser returns RawTags labelled with a container
 * name; for ID3v2 and MP4, read also passes the result through mergeId3v1, which fills blanks from
 * a trailing 128-byte ID3v1 block. resolve is a separate later step that decodes RawTags into
 * ResolvedTags through CharsetDetector. Byte helpers return 0 for indices out of range, and guard
 * counters, MAX_BOX and fixed windows limit how far each loop walks and how much each read asks
 * for.
 */
package com.galdaro.core.tag

import java.io.IOException
import kotlin.math.pow

/**
 * Pure-Kotlin metadata reader: ID3v2 (2/3/4), ID3v1, MP4 `ilst`, FLAC Vorbis
 * comments, RIFF/WAV `LIST INFO`, AIFF `NAME`/`AUTH`, OGG Vorbis/Opus comments,
 * plus container-level audio properties parsed from the codec headers.
 *
 * Strings are decoded with [CharsetDetector] using the field's declared charset
 * or the given fallback.
 */
object TagReader {

    /** Reads tags (and stream info) from [source]. */
    @Throws(IOException::class)
    fun read(source: TagSource): RawTags {
        // Sixteen bytes cover every signature tested below; with fewer than 4 bytes no signature
        // can match, so the file is reported as unknown.
        val head = source.readAt(0, 16)
        if (head.size < 4) return RawTags(container = "unknown")
        return when {
            head.matchesAscii(0, "fLaC") -> readFlac(source)
            // The test order matters: a file that starts with an ID3v2 tag takes this branch even
            // if the audio behind it is FLAC or another format.
            head.matchesAscii(0, "ID3") -> mergeId3v1(source, readId3v2(source, 0))
            // MP4 files begin with a box whose 4-byte size precedes its type, so `ftyp` is matched
            // at offset 4 rather than 0.
            head.size >= 8 && head.matchesAscii(4, "ftyp") -> mergeId3v1(source, readMp4(source))
            head.matchesAscii(0, "RIFF") -> readRiff(source)
            head.matchesAscii(0, "FORM") -> readAiff(source)
            head.matchesAscii(0, "OggS") -> readOgg(source)
            else -> readId3v1(source)
        }
    }

    /**
     * Fills missing title/artist/album from a trailing ID3v1 block when the title
     * or the artist is blank.
     */
    @Throws(IOException::class)
    private fun mergeId3v1(source: TagSource, tags: RawTags): RawTags {
        // The ID3v1 tail is only read when the title or the artist is missing; a blank album alone
        // does not trigger it.
        if (!tags.title.isBlankOrNull() && !tags.artist.isBlankOrNull()) return tags
        val v1 = readId3v1(source)
        // "none" is the label readId3v1 uses when no `TAG` block exists, so the original tags are
        // returned unchanged.
        if (v1.container == "none") return tags
        return tags.copy(
            title = if (tags.title.isBlankOrNull()) v1.title else tags.title,
            artist = if (tags.artist.isBlankOrNull()) v1.artist else tags.artist,
            album = if (tags.album.isBlankOrNull()) v1.album else tags.album,
        )
    }

    /**
     * Relies on RawField's own isBlank property for fields that are present.
     */
    private fun RawField?.isBlankOrNull(): Boolean = this == null || isBlank

    /** Decodes every field with the shared detector, returning resolved strings + a confidence hint. */
    fun resolve(
        raw: RawTags,
        fallbackCharset: String? = null,
        fallbackTitle: String = "",
    ): ResolvedTags {
        // Each field is decoded independently, so the title, artist and album can end up with
        // different charsets.
        val title = decodeField(raw.title, fallbackCharset)
        val artist = decodeField(raw.artist, fallbackCharset)
        val album = decodeField(raw.album, fallbackCharset)
        // encodingName reports the title's charset only; confidence comes from the first non-blank
        // raw field in title, artist, album order, and is 100 when all three are missing or blank.
        return ResolvedTags(
            title = title.text.ifBlank { fallbackTitle },
            artist = artist.text,
            album = album.text,
            encodingName = title.charsetName,
            confidence = listOfNotNull(
                raw.title?.takeIf { !it.isBlank }?.let { title.confidence },
                raw.artist?.takeIf { !it.isBlank }?.let { artist.confidence },
                raw.album?.takeIf { !it.isBlank }?.let { album.confidence },
            ).firstOrNull() ?: 100,
            container = raw.container,
            stream = raw.stream,
        )
    }

    /**
     * A missing field is decoded as an empty byte array with no declared charset.
     */
    private fun decodeField(field: RawField?, fallbackCharset: String?): DecodedText =
        CharsetDetector.decode(field?.bytes ?: ByteArray(0), field?.declared, fallbackCharset)

    // --- ID3v2 -----------------------------------------------------------

    @Throws(IOException::class)
    private fun readId3v2(source: TagSource, base: Long): RawTags {
        // An ID3v2 header is 10 bytes: "ID3", major version at 3, revision at 4, flags at 5 and a
        // synchsafe tag size at 6..9.
        val header = source.readAt(base, 10)
        if (header.size < 10 || !header.matchesAscii(0, "ID3")) return RawTags(container = "none")
        val major = header.u8(3)
        val flags = header.u8(5)
        // The declared size counts the bytes after the 10-byte header.
        val declaredSize = header.syncsafe(6)
        val available = source.size - base - 10
        if (declaredSize <= 0 || available <= 0) return RawTags(container = "ID3v2.$major")
        // The read is capped by the declared size, the bytes actually left in the file and
        // MAX_BOX; for example a declared 5000 bytes with only 3000 remaining reads 3000.
        val body = source.readAt(
            base + 10,
            minOf(declaredSize.toLong(), available, MAX_BOX.toLong()).toInt(),
        )
        var cursor = 0
        // Flag bit 0x40 marks an extended header that comes before the first frame.
        if (flags and 0x40 != 0) { // extended header — skip it
            // v2.4 counts the size field in the size; v2.3 leaves its 4 bytes out.
            val ext = if (major >= 4) body.syncsafe(0) else body.u32be(0).toInt() + 4
            // An extended-header size outside the body is ignored and frame parsing starts at
            // offset 0.
            cursor = if (ext in 1..<body.size) ext else 0
        }
        // v2.2 frames have a 3-byte ID and a 3-byte size; v2.3 and v2.4 have a 4-byte ID, a 4-byte
        // size and 2 flag bytes.
        val frameHeaderSize = if (major == 2) 6 else 10
        var title: RawField? = null
        var artist: RawField? = null
        var album: RawField? = null
        var parsed = 0
        // At most 256 frames are examined, which bounds the loop on malformed data.
        while (cursor + frameHeaderSize <= body.size && parsed < 256) {
            // A zero byte where a frame ID should start marks padding, after which no frames
            // follow.
            if (body.u8(cursor) == 0) break // padding
            val id = body.ascii(cursor, if (major == 2) 3 else 4)
            val frameSize = when {
                major == 2 -> body.u24be(cursor + 3)
                // v2.4 frame sizes are synchsafe while v2.3 uses a plain 32-bit size; bytes 00 00
                // 02 01 give 257 as synchsafe but 513 as plain.
                major >= 4 -> body.syncsafe(cursor + 4)
                else -> body.u32be(cursor + 4).toInt()
            }
            // A zero size or a frame running past the body ends parsing, keeping whatever frames
            // were read before it.
            if (frameSize <= 0 || cursor + frameHeaderSize + frameSize > body.size) break
            val payload = body.copyOfRange(cursor + frameHeaderSize, cursor + frameHeaderSize + frameSize)
            // If a frame ID repeats, the later frame overwrites the earlier one.
            when (id) {
                "TIT2", "TT2" -> title = textFrame(payload)
                "TPE1", "TP1" -> artist = textFrame(payload)
                "TALB", "TAL" -> album = textFrame(payload)
            }
            cursor += frameHeaderSize + frameSize
            parsed++
        }
        // ID3v2 gives no stream info here, so stream is always null for this path.
        return RawTags(title = title, artist = artist, album = album, stream = null, container = "ID3v2.$major")
    }

    /** ID3v2 T*** frame: first byte is the declared text encoding (0 Latin-1, 1 UTF-16, 2 UTF-16BE, 3 UTF-8). */
    private fun textFrame(payload: ByteArray): RawField? {
        // An empty payload, or one holding only the encoding byte, yields null so the field counts
        // as absent.
        if (payload.isEmpty()) return null
        val data = if (payload.size > 1) payload.copyOfRange(1, payload.size) else ByteArray(0)
        if (data.isEmpty()) return null
        // An unknown encoding byte gives a null declared charset, leaving the choice to
        // CharsetDetector and the fallback.
        val declared = when (payload.u8(0)) {
            0 -> "ISO-8859-1"
            1 -> "UTF-16"
            2 -> "UTF-16BE"
            3 -> "UTF-8"
            else -> null
        }
        return RawField(data, declared)
    }

    /** ID3v1 / ID3v1.1 — fixed 128-byte tag at the end of the file. */
    @Throws(IOException::class)
    private fun readId3v1(source: TagSource): RawTags {
        // Files shorter than 128 bytes cannot hold an ID3v1 tag.
        if (source.size < 128) return RawTags(container = "none")
        val tail = source.readAt(source.size - 128, 128)
        if (tail.size < 128 || !tail.matchesAscii(0, "TAG")) return RawTags(container = "none")
        // Layout is "TAG" then three 30-byte fields; no charset is declared, and the fields
        // include any trailing padding bytes.
        return RawTags(
            title = RawField(tail.copyOfRange(3, 33), null),
            artist = RawField(tail.copyOfRange(33, 63), null),
            album = RawField(tail.copyOfRange(63, 93), null),
            container = "ID3v1",
        )
    }

    // --- MP4 / M4B (moov -> udta/meta/ilst) -------------------------------

    @Throws(IOException::class)
    private fun readMp4(source: TagSource): RawTags {
        // Walks only the top-level atoms, reading the full body of `moov` alone; the guard caps
        // the walk at 64 atoms.
        var offset = 0L
        var guard = 0
        var title: RawField? = null
        var artist: RawField? = null
        var album: RawField? = null
        var stream: StreamInfo? = null
        while (offset + 8 <= source.size && guard++ < 64) {
            val header = source.readAt(offset, 16)
            if (header.size < 8) break
            // A 32-bit size of 1 means a 64-bit largesize follows the type, making the header 16
            // bytes.
            var atomSize = header.u32be(0)
            var headerSize = 8L
            if (atomSize == 1L && header.size >= 16) {
                atomSize = (header.u32be(8) shl 32) or header.u32be(12)
                headerSize = 16L
            }
            // A size below the header length, including 0, stops the walk because advancing by it
            // would not move past the header.
            if (atomSize < headerSize) break
            if (header.matchesAscii(4, "moov")) {
                // The moov body is read in one piece, capped at MAX_BOX bytes.
                val moov = source.readAt(offset + headerSize, (atomSize - headerSize).coerceAtMost(MAX_BOX.toLong()).toInt())
                val ilst = findIlst(moov, 0)
                if (ilst != null) {
                    val fields = parseIlst(ilst)
                    title = fields[0]
                    artist = fields[1]
                    album = fields[2]
                }
                // Stream info is looked up whether or not an `ilst` was found.
                stream = findAudioStreamInfo(moov)
            }
            offset += atomSize
        }
        return RawTags(
            title = title,
            artist = artist,
            album = album,
            stream = stream,
            container = "MP4",
        )
    }

    /**
     * Recursively searches for the first `ilst` atom, descending only into atom types listed in
     * MP4_CONTAINERS.
     */
    private fun findIlst(data: ByteArray, base: Int): ByteArray? {
        var offset = base
        while (offset + 8 <= data.size) {
            var size = data.u32be(offset).toInt()
            var headerSize = 8
            if (size == 1 && offset + 16 <= data.size) {
                size = data.u32be(offset + 8).toInt()
                headerSize = 16
            }
            // A malformed or overrunning atom ends the search at this level and returns null, even
            // if later siblings exist.
            if (size < headerSize) return null
            if (offset + size > data.size) return null
            // `ilst` is tested first, so although it is also in MP4_CONTAINERS its body is
            // returned rather than searched.
            when (data.ascii(offset + 4, 4)) {
                "ilst" -> return data.copyOfRange(offset + headerSize, offset + size)
                in MP4_CONTAINERS -> {
                    if (data.ascii(offset + 4, 4) == "meta") {
                        // `meta` is a full box: 4 bytes of version and flags precede its child
                        // atoms.
                        val skip = 4 // version + flags
                        val inner = data.copyOfRange(offset + headerSize + skip, offset + size)
                        findIlst(inner, 0)?.let { return it }
                    } else {
                        val inner = data.copyOfRange(offset + headerSize, offset + size)
                        findIlst(inner, 0)?.let { return it }
                    }
                }
            }
            offset += size
        }
        return null
    }

    /**
     * Each child of `ilst` is an item atom whose 4-byte type is the key and whose value sits in a
     * nested `data` atom.
     */
    private fun parseIlst(data: ByteArray): List<RawField?> {
        var title: RawField? = null
        var artist: RawField? = null
        var album: RawField? = null
        var offset = 0
        while (offset + 8 <= data.size) {
            val size = data.u32be(offset).toInt()
            // An item smaller than its 8-byte header or running past the list ends the walk.
            if (size < 8 || offset + size > data.size) break
            val key = data.copyOfRange(offset + 4, offset + 8)
            // Value is a sub-box `data` whose first 4 bytes are the type flags, then 4 locale bytes.
            val valueBytes = data.copyOfRange(offset + 8, offset + size)
            val dataBox = findAtom(valueBytes, "data")
            // The `data` body must exceed its 4 type bytes and 4 locale bytes so at least one
            // value byte remains.
            if (dataBox != null && dataBox.size > 8) {
                // The low 24 bits hold the well-known type; type 2 is treated as UTF-16BE and
                // every other type is labelled UTF-8.
                val typeFlags = dataBox.u32be(0) and 0xFFFFFFL
                val field = RawField(
                    dataBox.copyOfRange(8, dataBox.size),
                    if (typeFlags == 2L) "UTF-16BE" else "UTF-8",
                )
                when {
                    // © is U+00A9, and matchesAscii compares each character's low byte, so it
                    // matches the single byte 0xA9 used in these atom names.
                    key.matchesAscii(0, "©nam") -> title = field
                    // `aART` also fills the artist, so whichever of the two keys appears later in
                    // the list wins.
                    key.matchesAscii(0, "©ART") || key.matchesAscii(0, "aART") -> artist = field
                    key.matchesAscii(0, "©alb") -> album = field
                }
            }
            offset += size
        }
        // The fixed order title, artist, album is what readMp4 indexes into.
        return listOf(title, artist, album)
    }

    /**
     * Searches one level only and returns the body of the first atom of the given type, without
     * descending.
     */
    private fun findAtom(data: ByteArray, type: String): ByteArray? {
        var offset = 0
        while (offset + 8 <= data.size) {
            var size = data.u32be(offset).toInt()
            var headerSize = 8
            if (size == 1 && offset + 16 <= data.size) {
                size = data.u32be(offset + 8).toInt()
                headerSize = 16
            }
            if (size < headerSize || offset + size > data.size) return null
            if (data.matchesAscii(offset + 4, type)) {
                return data.copyOfRange(offset + headerSize, offset + size)
            }
            offset += size
        }
        return null
    }

    // --- MP4 codec walk (moov -> trak -> mdia -> minf -> stbl -> stsd) ----

    private fun findAudioStreamInfo(data: ByteArray): StreamInfo? {
        // Only the first `stsd` reached in depth-first order is examined.
        val stsd = findAtomDeep(data, "stsd", 0) ?: return null
        // Sample entries start after the 4 bytes of version and flags and the 4-byte entry count.
        var offset = 8 // version/flags (4) + entry_count (4); entries follow
        while (offset + 8 <= stsd.size) {
            var size = stsd.u32be(offset).toInt()
            var headerSize = 8
            if (size == 1 && offset + 16 <= stsd.size) {
                size = stsd.u32be(offset + 8).toInt()
                headerSize = 16
            }
            if (size < headerSize || offset + size > stsd.size) return null
            val isAlac = stsd.matchesAscii(offset + 4, "alac")
            val entry = stsd.copyOfRange(offset + headerSize, offset + size)
            // After the 8-byte entry header come 6 reserved bytes, a 2-byte data reference index
            // and 8 more reserved bytes, which puts channels at 16, sample size at 18 and the rate
            // at 24.
            if (entry.size >= 28 && (isAlac || stsd.matchesAscii(offset + 4, "mp4a"))) { // audio sample entry: channels @16, sample size @18, rate @24 (16.16 fixed)
                val channels = entry.u16be(16)
                val bits = entry.u16be(18)
                // Reading 2 bytes of the 16.16 rate keeps the integer part: 0xAC44 0000 gives
                // 44100.
                val sampleRate = entry.u16be(24)
                if (sampleRate > 0) return StreamInfo(
                    sampleRate = sampleRate,
                    bitDepth = if (isAlac && bits in 8..64) bits else 16,
                    channels = channels,
                    totalSamples = 0,
                    codec = if (isAlac) "ALAC" else "AAC",
                )
            }
            offset += size
        }
        return null
    }

    /** Depth-first atom search for [target]; descends only into known MP4 container atoms. */
    private fun findAtomDeep(data: ByteArray, target: String, base: Int): ByteArray? {
        var offset = base
        while (offset + 8 <= data.size) {
            var size = data.u32be(offset).toInt()
            var headerSize = 8
            if (size == 1 && offset + 16 <= data.size) {
                size = data.u32be(offset + 8).toInt()
                headerSize = 16
            }
            if (size < headerSize || offset + size > data.size) return null
            val type = data.ascii(offset + 4, 4)
            // The target is matched before descending, so searching for a container type returns
            // that container itself.
            if (type == target) return data.copyOfRange(offset + headerSize, offset + size)
            if (type in MP4_CONTAINERS) {
                // For `meta`, the 4 version and flags bytes are skipped before its children.
                val inner = data.copyOfRange(
                    offset + headerSize + if (type == "meta") 4 else 0,
                    offset + size,
                )
                findAtomDeep(inner, target, 0)?.let { return it }
            }
            offset += size
        }
        return null
    }

    // --- FLAC (STREAMINFO and Vorbis comments in the VORBIS_COMMENT block) --

    @Throws(IOException::class)
    private fun readFlac(source: TagSource): RawTags {
        // Starts after the 4-byte "fLaC" marker, where the metadata block headers begin.
        var cursor = 4L
        var guard = 0
        var title: RawField? = null
        var artist: RawField? = null
        var album: RawField? = null
        var stream: StreamInfo? = null
        while (cursor + 4 <= source.size && guard++ < 64) {
            val header = source.readAt(cursor, 4)
            if (header.size < 4) break
            // Each block header packs a last-block flag in bit 7, a 7-bit type and a 24-bit
            // big-endian length that excludes the 4 header bytes.
            val isLast = header.u8(0) and 0x80 != 0
            val type = header.u8(0) and 0x7F
            val length = (header.u8(1) shl 16) or (header.u8(2) shl 8) or header.u8(3)
            when (type) {
                // Type 0 is STREAMINFO; 18 bytes are enough to reach the end of the total-sample
                // field.
                0 -> {
                    val body = source.readAt(cursor + 4, 34)
                    if (body.size >= 18) stream = parseFlacStreamInfo(body)
                }
                4 -> {
                    // Type 4 is VORBIS_COMMENT; its full declared length is requested in one read.
                    val fields = parseVorbisComment(source.readAt(cursor + 4, length))
                    // If several comment blocks exist, the first value found for each field is
                    // kept.
                    title = title ?: fields[0]
                    artist = artist ?: fields[1]
                    album = album ?: fields[2]
                }
            }
            // The last-block flag stops the walk before the audio frames, which would otherwise be
            // parsed as headers.
            if (isLast) break
            cursor += 4L + length
        }
        return RawTags(
            title = title,
            artist = artist,
            album = album,
            stream = stream,
            container = "FLAC",
        )
    }

    /** STREAMINFO block: 34 bytes starting at offset 0 of [body]. */
    private fun parseFlacStreamInfo(body: ByteArray): StreamInfo {
        // Bytes 10..17 pack a 20-bit rate, 3 bits of channels minus one, 5 bits of bit depth minus
        // one and a 36-bit sample count; bytes 0A C4 42 F0 give 44100 Hz, 2 channels and 16 bits.
        val sampleRate = (body.u8(10) shl 12) or (body.u8(11) shl 4) or (body.u8(12) shr 4)
        val channels = ((body.u8(12) shr 1) and 0x07) + 1
        val bits = (((body.u8(12) and 0x01) shl 4) or (body.u8(13) shr 4)) + 1
        val totalSamples = ((body.u8(13) and 0x0F).toLong() shl 32) or
            (body.u8(14).toLong() shl 24) or
            (body.u8(15).toLong() shl 16) or
            (body.u8(16).toLong() shl 8) or
            body.u8(17).toLong()
        return StreamInfo(sampleRate, bits, channels, totalSamples, codec = "FLAC")
    }

    /** Vorbis comment block: vendor string then KEY=value entries; returns [title, artist, album]. */
    private fun parseVorbisComment(data: ByteArray): List<RawField?> {
        // The block needs at least a 4-byte vendor length and a 4-byte entry count, both
        // little-endian.
        if (data.size < 8) return listOf(null, null, null)
        val vendorLength = data.u32le(0).toInt()
        // Lengths of 2^31 or more become negative after toInt and are rejected.
        if (vendorLength < 0) return listOf(null, null, null)
        // The first entry starts after the vendor string and the 4-byte count.
        var cursor = vendorLength + 8
        if (cursor > data.size) return listOf(null, null, null)
        // A count that is negative after toInt makes the loop run zero times.
        val count = data.u32le(vendorLength + 4).toInt()
        var title: RawField? = null
        var artist: RawField? = null
        var album: RawField? = null
        for (entryIndex in 0 until count) {
            val start = cursor + 4
            if (start > data.size) break
            val length = data.u32le(cursor).toInt()
            // Checking the length against the bytes remaining, instead of adding it to start,
            // keeps a huge length from wrapping an Int.
            if (length < 0 || length > data.size - start) break
            cursor = start + length
            if (cursor > data.size) break
            val entry = data.copyOfRange(start, cursor)
            // Latin-1 maps bytes to chars one to one, so the index is also a byte offset.
            val eq = entry.toString(Charsets.ISO_8859_1).indexOf('=')
            // Entries without '=' or with an empty key are skipped.
            if (eq <= 0) continue
            // Keys are upper-cased so TITLE, Title and title all match; a later entry with the
            // same key replaces an earlier one.
            val key = String(entry, 0, eq, Charsets.US_ASCII).uppercase()
            // The value after '=' is declared UTF-8.
            val field = RawField(entry.copyOfRange(eq + 1, entry.size), "UTF-8")
            when (key) {
                "TITLE" -> title = field
                "ARTIST" -> artist = field
                "ALBUM" -> album = field
            }
        }
        return listOf(title, artist, album)
    }

    // --- OGG (Vorbis / Opus comment header page) --------------------------

    @Throws(IOException::class)
    private fun readOgg(source: TagSource): RawTags {
        // Pages are not parsed; the first OGG_SEARCH_WINDOW bytes are scanned for the comment
        // header's signature.
        val window = source.readAt(0, OGG_SEARCH_WINDOW)
        // Opus is checked first; its comment header begins with the 8-byte "OpusTags" magic.
        val opusIndex = window.indexOfAscii("OpusTags")
        if (opusIndex >= 0) {
            val fields = parseVorbisComment(window.copyOfRange(opusIndex + 8, window.size))
            return RawTags(fields[0], fields[1], fields[2], null, "Opus")
        }
        // A Vorbis comment header starts with packet type 3 and then "vorbis", 7 bytes in all.
        val vorbisIndex = window.indexOfAscii("\u0003vorbis")
        if (vorbisIndex >= 0) {
            val fields = parseVorbisComment(window.copyOfRange(vorbisIndex + 7, window.size))
            return RawTags(fields[0], fields[1], fields[2], null, "Ogg Vorbis")
        }
        // No comment header within the window yields only the container label.
        return RawTags(container = "Ogg")
    }

    // --- RIFF/WAV (LIST/INFO) ---------------------------------------------

    @Throws(IOException::class)
    private fun readRiff(source: TagSource): RawTags {
        // Chunks start after the 12-byte header holding "RIFF", the total size and the form type.
        var cursor = 12L
        var guard = 0
        var title: RawField? = null
        var artist: RawField? = null
        var album: RawField? = null
        var stream: StreamInfo? = null
        while (cursor + 8 <= source.size && guard++ < 256) {
            val header = source.readAt(cursor, 8)
            if (header.size < 8) break
            // RIFF sizes are little-endian; sizes of 2^31 or more turn negative after toInt and
            // stop the walk at the size check below.
            val chunkSize = header.u32le(4).toInt()
            when {
                header.matchesAscii(0, "fmt ") -> {
                    // At most 40 bytes of `fmt ` are read; channels are at 2, the sample rate at 4
                    // and bits per sample at 14.
                    val body = source.readAt(cursor + 8, if (chunkSize <= 40) chunkSize else 40)
                    if (body.size >= 16) {
                        stream = StreamInfo(
                            sampleRate = body.u32le(4).toInt(),
                            bitDepth = body.u16le(14),
                            channels = body.u16le(2),
                            totalSamples = 0,
                            codec = "PCM",
                        )
                    }
                }
                header.matchesAscii(0, "LIST") -> {
                    // LIST bodies are capped at 64 KiB; the list type is not checked, so any LIST
                    // chunk is scanned for INFO subchunks.
                    val body = source.readAt(cursor + 8, if (chunkSize <= 65_536) chunkSize else 65_536)
                    parseRiffInfo(body).let { fields ->
                        title = title ?: fields[0]
                        artist = artist ?: fields[1]
                        album = album ?: fields[2]
                    }
                }
                // ID3v2 embedded in an RIFF `id3 `/`ID3 ` chunk.
                header.matchesAscii(0, "id3 ") || header.matchesAscii(0, "ID3 ") -> {
                    // The embedded tag is parsed with its own ID3v2 header size, read from the
                    // start of the chunk body.
                    val inner = readId3v2(source, cursor + 8)
                    if (title == null) title = inner.title
                    if (artist == null) artist = inner.artist
                    if (album == null) album = inner.album
                }
            }
            // Chunks are 2-byte word aligned; a zero size would not advance (infinite loop).
            if (chunkSize <= 0) break
            // Odd-sized chunks are followed by a pad byte; a 5-byte chunk advances the cursor by 8
            // + 5 + 1 = 14.
            cursor += 8 + chunkSize + (chunkSize and 1)
        }
        return RawTags(title, artist, album, stream, container = "WAV")
    }

    /** Parses a RIFF `LIST` body: a 4-byte list type followed by INAM/IART/IPRD chunks. */
    private fun parseRiffInfo(body: ByteArray): List<RawField?> {
        // Skips the 4-byte list type to reach the first subchunk.
        var cursor = 4
        var title: RawField? = null
        var artist: RawField? = null
        var album: RawField? = null
        while (cursor + 8 <= body.size) {
            val size = body.u32le(cursor + 4).toInt()
            // A subchunk that is negative in size or runs past the body ends the walk.
            if (size < 0 || cursor + 8 + size > body.size) break
            // INFO strings are declared windows-1252.
            val field = RawField(body.copyOfRange(cursor + 8, cursor + 8 + size), "windows-1252")
            when {
                body.matchesAscii(cursor, "INAM") -> title = field
                body.matchesAscii(cursor, "IART") -> artist = field
                body.matchesAscii(cursor, "IPRD") -> album = field
            }
            // Subchunks are word-aligned like top-level chunks, so odd sizes skip a pad byte.
            cursor += 8 + size + (size and 1)
        }
        return listOf(title, artist, album)
    }

    // --- AIFF (COMM + NAME chunks) -----------------------------------------

    @Throws(IOException::class)
    private fun readAiff(source: TagSource): RawTags {
        // Chunks start after the 12-byte header holding "FORM", the size and the form type.
        var cursor = 12L
        var guard = 0
        var title: RawField? = null
        var artist: RawField? = null
        var stream: StreamInfo? = null
        while (cursor + 8 <= source.size && guard++ < 128) {
            val header = source.readAt(cursor, 8)
            if (header.size < 8) break
            val chunkSize = header.u32be(4).toInt()
            // Sizes are big-endian; a chunk that would extend past the end of the file stops the
            // walk.
            if (chunkSize < 0 || cursor + 8 + chunkSize > source.size) break
            when {
                header.matchesAscii(0, "COMM") -> {
                    // numChannels u16, numSampleFrames u32, sampleSize u16, sampleRate f80
                    val body = source.readAt(cursor + 8, if (chunkSize <= 64) chunkSize else 64)
                    // 18 bytes cover the COMM fields read here, ending with the 10-byte sample
                    // rate at offset 8.
                    if (body.size >= 18) {
                        stream = StreamInfo(
                            sampleRate = body.extended80ToInt(8),
                            bitDepth = body.u16be(6),
                            channels = body.u16be(0),
                            totalSamples = body.u32be(2),
                            codec = "PCM",
                        )
                    }
                }
                // The AUTH (author) chunk is used as the artist.
                header.matchesAscii(0, "NAME") || header.matchesAscii(0, "AUTH") -> {
                    // Name and author bodies are capped at 8192 bytes and declared windows-1252.
                    val body = source.readAt(cursor + 8, if (chunkSize <= 8192) chunkSize else 8192)
                    val field = RawField(body, "windows-1252")
                    if (header.matchesAscii(0, "NAME")) title = field else artist = field
                }
            }
            // AIFF chunks are also padded to even length.
            cursor += 8 + chunkSize + (chunkSize and 1)
        }
        // The album is always null because no album chunk is read.
        return RawTags(title, artist, null, stream, container = "AIFF")
    }

    // --- Byte helpers -------------------------------------------------------

    private fun ByteArray.ascii(offset: Int, length: Int): String {
        // The length is clamped to the bytes left, and an offset at or past the end yields an
        // empty string.
        val count = if (length > size - offset) size - offset else length
        if (count <= 0) return ""
        return String(this, offset, count, Charsets.US_ASCII)
    }

    private fun ByteArray.matchesAscii(offset: Int, text: String): Boolean {
        // The text must fit entirely within the array from offset.
        if (text.length + offset > size) return false
        for (index in text.indices) {
            // Each character's low 8 bits are compared with the byte, so a character above U+00FF
            // would match only its low byte.
            if (u8(offset + index) != (text[index].code and 0xFF)) return false
        }
        return true
    }

    private fun ByteArray.indexOfAscii(text: String): Int {
        // Returns the first match, using a plain byte-by-byte scan of every start position.
        if (text.isEmpty() || size < text.length) return -1
        val last = size - text.length
        for (start in 0..last) {
            var matched = true
            for (index in text.indices) {
                if (u8(start + index) != (text[index].code and 0xFF)) {
                    matched = false
                    break
                }
            }
            if (matched) return start
        }
        return -1
    }

    /** 80-bit IEEE extended float (AIFF sample rate), using the upper 32 mantissa bits. */
    private fun ByteArray.extended80ToInt(offset: Int): Int {
        // The value takes 10 bytes: a sign bit and a 15-bit exponent, then a 64-bit mantissa with
        // an explicit integer bit.
        if (offset + 10 > size) return 0
        var exponent = ((u8(offset) and 0x7F) shl 8) or u8(offset + 1)
        // Exponent 0 (zero or denormal) and 0x7FFF (infinity or NaN) are reported as 0.
        if (exponent == 0 || exponent == 0x7FFF) return 0
        val mantissa = u32be(offset + 2).toDouble()
        exponent -= 16414 // exponent bias 16383 plus 31 for the mantissa's integer bit position
        // 44100 Hz is stored with exponent 0x400E (16398) and top mantissa bits 0xAC440000, so
        // 2^(16398 - 16414) * 0xAC440000 = 0xAC44 = 44100.
        val value = 2.0.pow(exponent) * mantissa
        return if (!value.isInfinite() && !value.isNaN() && value > 0.0) value.toInt() else 0
    }

    /** 28-bit ID3v2 synchsafe integer (7 bits per byte). */
    private fun ByteArray.syncsafe(offset: Int): Int =
        (u8(offset) shl 21) or (u8(offset + 1) shl 14) or (u8(offset + 2) shl 7) or u8(offset + 3)

    private fun ByteArray.u16be(offset: Int): Int = (u8(offset) shl 8) or u8(offset + 1)

    private fun ByteArray.u16le(offset: Int): Int = (u8(offset + 1) shl 8) or u8(offset)

    private fun ByteArray.u24be(offset: Int): Int =
        (u8(offset) shl 16) or (u8(offset + 1) shl 8) or u8(offset + 2)

    /**
     * The result is a Long so 32-bit sizes stay non-negative; callers that call toInt get negative
     * values from 2^31 up.
     */
    private fun ByteArray.u32be(offset: Int): Long =
        (u8(offset).toLong() shl 24) or (u8(offset + 1).toLong() shl 16) or
            (u8(offset + 2).toLong() shl 8) or u8(offset + 3).toLong()

    private fun ByteArray.u32le(offset: Int): Long =
        (u8(offset + 3).toLong() shl 24) or (u8(offset + 2).toLong() shl 16) or
            (u8(offset + 1).toLong() shl 8) or u8(offset).toLong()

    /** Unsigned byte at [index], or 0 when out of range. */
    private fun ByteArray.u8(index: Int): Int =
        if (index >= 0 && index < size) this[index].toInt() and 0xFF else 0

    /**
     * Caps the size of the ID3v2 body and moov reads at 32 MiB.
     */
    private const val MAX_BOX = 32 * 1024 * 1024
    /**
     * Only the first 128 KiB of an Ogg file are searched for comment headers.
     */
    private const val OGG_SEARCH_WINDOW = 128 * 1024
    /**
     * findIlst and findAtomDeep only descend into these atom types.
     */
    private val MP4_CONTAINERS = setOf("udta", "trak", "mdia", "minf", "stbl", "meta", "ilst")
}
