/*
 * Builds small audio files byte by byte, in ID3v2.3 MP3, FLAC and MP4 layouts, in a temporary
 * folder. It reads each one back through the same path the app uses and checks the resolved title,
 * artist, album, container and stream info. Helper writers put integers in big- or little-endian
 * order and wrap MP4 atoms. A separate case feeds encoded strings straight to CharsetDetector to
 * check that it names each legacy code page correctly.
 */
package com.galdaro.core.tag

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import java.io.ByteArrayOutputStream
import java.io.File
import java.nio.charset.Charset

class TagReaderTest {
    @get:Rule val tmp = TemporaryFolder()

    private val gbk = Charset.forName("GBK")

    /** As MediaFileReader reads a file: raw tags, then resolved with the forced charset and the file-name title. */
    private fun read(file: File, forced: String? = null): ResolvedTags {
        val source = FileTagSource(file)
        try {
            // Detected tags come first, then the forced charset name (null means automatic), then
            // a title cleaned from the file name as the fallback. The finally block closes the
            // source even when parsing throws.
            return TagReader.resolve(TagReader.read(source), forced, TitleCleaner.INSTANCE.fromFileName(file.name))
        } finally {
            source.close()
        }
    }

    private fun bytes(block: ByteArrayOutputStream.() -> Unit) = ByteArrayOutputStream().apply(block).toByteArray()
    /**
     * Writes the low n bytes of v, most significant first. For example, be(34, 3) gives 00 00 22.
     * The le variant writes the same bytes, least significant first.
     */
    private fun ByteArrayOutputStream.be(v: Long, n: Int) { for (i in n - 1 downTo 0) write((v shr (8 * i)).toInt() and 0xFF) }
    private fun ByteArrayOutputStream.le(v: Long, n: Int) { for (i in 0 until n) write((v shr (8 * i)).toInt() and 0xFF) }
    /**
     * MP4 atom: a 4-byte size that counts its own 8-byte header plus every body part, followed by
     * the 4-character type in Latin-1.
     */
    private fun box(type: String, vararg body: ByteArray) = bytes {
        be(8L + body.sumOf { it.size }, 4); write(type.toByteArray(Charsets.ISO_8859_1)); body.forEach { write(it) }
    }
    private fun file(name: String, data: ByteArray) = tmp.newFile(name).apply { writeBytes(data) }

    /** An ID3v2.3 tag; [extended] puts a 10-byte extended header (its size field says 6) before the frames. */
    private fun mp3(title: ByteArray, artist: ByteArray, extended: Boolean = false): ByteArray {
        // ID3v2.3 frame: id, then a plain 32-bit size that counts the encoding byte plus the text,
        // then two flag bytes. The encoding byte is 0, which ID3 defines as ISO-8859-1, yet GBK
        // bytes follow, so the reader has to detect the charset itself.
        fun frame(id: String, text: ByteArray) = bytes { write(id.toByteArray()); be(text.size + 1L, 4); be(0, 2); write(0); write(text) }
        val frames = (if (extended) bytes { be(6, 4); be(0, 6) } else ByteArray(0)) + frame("TIT2", title) + frame("TPE1", artist)
        // Header: version 3, revision 0, flag 0x40 marking the extended header, then the frames'
        // length. That length is written as a plain integer, so each byte must stay under 128 to
        // read the same as a syncsafe size. The 64 zero bytes act as padding.
        return bytes { write("ID3".toByteArray()); write(3); write(0); write(if (extended) 0x40 else 0); be(frames.size.toLong(), 4); write(frames); write(ByteArray(64)) }
    }

    private fun vorbisComment(vararg entries: String) = bytes {
        // Vorbis comment block: a length-prefixed vendor string, an entry count, then each entry
        // as a little-endian length and its UTF-8 bytes.
        le(6, 4); write("vendor".toByteArray()); le(entries.size.toLong(), 4)
        entries.forEach { val b = it.toByteArray(Charsets.UTF_8); le(b.size.toLong(), 4); write(b) }
    }

    @Test
    fun id3v2WithGbkBytesAndNoMarkerReadsChinese() {
        val f = file("01 - track.mp3", mp3("你好世界".toByteArray(gbk), "周杰伦".toByteArray(gbk)))
        val auto = read(f)
        assertEquals("你好世界", auto.title)
        assertEquals("周杰伦", auto.artist)
        assertEquals("ID3v2.3", auto.container)
        // A forced encoding picked by the user wins over detection.
        val forced = read(f, "GB18030")
        assertEquals("你好世界", forced.title)
        assertEquals("GB18030", forced.encodingName)
        assertEquals(100, forced.confidence)
        assertNotEquals("你好世界", read(f, "Big5").title)
        // An extended header's size leaves out its own 4 bytes in v2.3.
        assertEquals("你好世界", read(file("ext.mp3", mp3("你好世界".toByteArray(gbk), "周杰伦".toByteArray(gbk), extended = true))).title)
    }

    @Test
    fun flacReadsVorbisCommentsAndStreamInfo() {
        // STREAMINFO: 44100 Hz, stereo, 16 bits, 441000 samples.
        val streamInfo = ByteArray(34).also {
            it[10] = 0x0A; it[11] = 0xC4.toByte(); it[12] = (0x40 or (1 shl 1)).toByte()
            it[13] = (15 shl 4).toByte(); it[15] = 0x06; it[16] = 0xBA.toByte(); it[17] = 0xA8.toByte()
        }
        val comment = vorbisComment("TITLE=Song", "ARTIST=Ünïcode", "ALBUM=Record")
        val f = file("x.flac", bytes {
            // A block header byte of 0 means STREAMINFO with the last-block bit clear, followed by
            // a 3-byte length.
            write("fLaC".toByteArray()); write(0); be(34, 3); write(streamInfo)
            // 0x84 sets the last-block bit (0x80) and gives type 4, VORBIS_COMMENT.
            write(0x84); be(comment.size.toLong(), 3); write(comment)
        })
        val tags = read(f)
        assertEquals(listOf("Song", "Ünïcode", "Record", "FLAC"), listOf(tags.title, tags.artist, tags.album, tags.container))
        assertEquals(StreamInfo(44100, 16, 2, 441000, "FLAC"), tags.stream)
        // 441000 samples at 44100 Hz is 10 seconds, which is 10000 ms.
        assertEquals(10000L, tags.stream!!.durationMs)
    }

    @Test
    fun mp4ReadsIlstAndSampleEntry() {
        // Inside each item, the data atom carries a 4-byte type field of 1 and a 4-byte locale of
        // 0 before the text.
        fun item(key: String, text: String) = box(key, box("data", bytes { be(1, 4); be(0, 4); write(text.toByteArray()) }))
        val ilst = box("ilst", item("\u00A9nam", "Title4"), item("\u00A9ART", "Artist4"), item("\u00A9alb", "Album4"))
        val meta = box("meta", ByteArray(4), ilst)
        // The sample entry body places the channel count and sample size, and then the rate as
        // 16.16 fixed point, at the offsets that yield the 2, 16 and 44100 asserted below. There
        // is no sample count, so the expected count is 0.
        val entry = box("mp4a", ByteArray(16) + byteArrayOf(0, 2, 0, 16) + ByteArray(4) + byteArrayOf(0xAC.toByte(), 0x44, 0, 0))
        val stsd = box("stsd", bytes { be(0, 4); be(1, 4); write(entry) })
        val moov = box("moov", box("trak", box("mdia", box("minf", box("stbl", stsd)))), box("udta", meta))
        // A media atom with a 64-bit size (header 16 bytes, 8 of data) comes before moov.
        val mdat = bytes { be(1, 4); write("mdat".toByteArray()); be(24, 8); write(ByteArray(8)) }
        val f = file("a.m4a", box("ftyp", "M4A ".toByteArray()) + mdat + moov)
        val tags = read(f)
        assertEquals(listOf("Title4", "Artist4", "Album4", "MP4"), listOf(tags.title, tags.artist, tags.album, tags.container))
        assertEquals(StreamInfo(44100, 16, 2, 0, "AAC"), tags.stream)
    }

    @Test
    fun untaggedFileTakesTitleFromFileName() {
        // 256 zero bytes hold no tag header, so the title comes only from the cleaned file name
        // and the artist stays empty.
        val tags = read(file("03. [FLAC] My_Song.mp3", ByteArray(256)))
        assertEquals("My Song", tags.title)
        assertEquals("", tags.artist)
    }

    @Test
    fun detectorTellsLegacyCodePagesApart() {
        val samples = listOf(
            "GB18030" to "这是一个简体中文的歌曲标题",
            "Big5" to "這是一個繁體中文的歌曲標題",
            "Shift_JIS" to "これは日本語のタイトルです",
            "UTF-8" to "Grüße aus Köln",
        )
        for ((charset, text) in samples) {
            val decoded = CharsetDetector.decode(text.toByteArray(Charset.forName(charset)))
            // The charset name is the failure message. Comparing Charset objects lets an alias
            // returned by the detector still match.
            assertEquals(charset, text, decoded.text)
            assertEquals(charset, Charset.forName(charset), Charset.forName(decoded.charsetName))
        }
        // Pinned plain UTF-16 takes the byte order from the BOM.
        val littleEndian = byteArrayOf(0xFF.toByte(), 0xFE.toByte()) + "Grüße".toByteArray(Charsets.UTF_16LE)
        assertEquals("Grüße", CharsetDetector.decode(littleEndian, requested = "UTF-16").text)
    }
}
