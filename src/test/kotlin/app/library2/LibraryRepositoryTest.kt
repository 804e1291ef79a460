/*
 * Tests the library repository against real files written to Robolectric's external storage and
 * read back through the database. Fixture helpers build minimal ID3v2.3 MP3 and FLAC byte images,
 * and each test writes them, runs a scan or a group operation, then checks the stored rows. The
 * media-store test also registers the MediaRows provider, whose shared row list must be set before
 * registration so the scan's query sees it.
 */
package app.library2

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.MatrixCursor
import android.net.Uri
import android.os.Environment
import androidx.test.core.app.ApplicationProvider
import app.di.DataModule
import app.library.MusicGroup
import app.mapping.toTrackEntity
import app.media.scan.MediaFileReader
import app.settings2.SettingsRepository
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LibraryRepositoryTest {
    /**
     * Every test gets a fresh instance, so these fields are rebuilt per test and the repository is
     * wired to the same database and settings the assertions read.
     */
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val db = DataModule.provideDatabase(context)
    private val reader = MediaFileReader(context)
    private val settings = SettingsRepository(context)
    private val repo = LibraryRepository(db, db.getTrackDao(), db.getGroupDao(), settings, reader)
    /**
     * Every fixture path is resolved under this directory, which is where the scan is expected to
     * find the files.
     */
    private val root: File = Environment.getExternalStorageDirectory()

    /**
     * Builds one ID3v2.3 text frame: four size bytes with only the last one used, two flag bytes,
     * and an encoding byte of 0 (Latin-1) counted in the size. For "Album" that is 4 + 7 + 5 = 16
     * bytes with size byte 6.
     */
    private fun frame(id: String, text: ByteArray) =
        id.toByteArray() + byteArrayOf(0, 0, 0, (text.size + 1).toByte(), 0, 0, 0) + text

    /** ID3v2.3 with Latin-1-declared title, artist and album frames, then a little audio. */
    private fun mp3(title: ByteArray, artist: String) = (frame("TIT2", title) +
        frame("TPE1", artist.toByteArray()) + frame("TALB", "Album".toByteArray())).let {
        "ID3".toByteArray() + byteArrayOf(3, 0, 0, 0, 0, 0, it.size.toByte()) + it + ByteArray(64)
    }

    /** FLAC with STREAMINFO (44100 Hz, 16 bit, 441000 samples) and a Vorbis comment. */
    private fun flac(vararg comments: String): ByteArray {
        // The eight bytes go in at offset 10, after the block-size and frame-size fields of
        // STREAMINFO, and carry the rate, depth and sample count named above.
        val info = ByteArray(34).also {
            byteArrayOf(0x0A, 0xC4.toByte(), 0x42, 0xF0.toByte(), 0, 0x06, 0xBA.toByte(), 0xA8.toByte())
                .copyInto(it, 10)
        }
        // Little-endian 32-bit length with only the low two bytes filled, so each comment must
        // stay under 65536 bytes.
        fun le(n: Int) = byteArrayOf(n.toByte(), (n shr 8).toByte(), 0, 0)
        // Vorbis comment body: empty vendor string, comment count, then each comment prefixed by
        // its byte length.
        val vorbis = le(0) + le(comments.size) +
            comments.fold(ByteArray(0)) { acc, c -> acc + le(c.toByteArray().size) + c.toByteArray() }
        // 0x84 marks the Vorbis block as the last metadata block; its length fits in one byte, so
        // the comments must stay short.
        return "fLaC".toByteArray() + byteArrayOf(0, 0, 0, 34) + info +
            byteArrayOf(0x84.toByte(), 0, 0, vorbis.size.toByte()) + vorbis
    }

    /**
     * Creates missing parent folders first, so nested fixture paths like Download/album work.
     */
    private fun write(path: String, bytes: ByteArray) =
        File(root, path).apply { parentFile!!.mkdirs(); writeBytes(bytes) }

    @Test
    fun scanKeepsWantedFilesUpdatesOnRescanAndDecodesAgain() = runBlocking {
        // The title is written as GBK bytes inside a frame that declares Latin-1, so reading it
        // back as Chinese shows the reader detected the encoding.
        val gbkTitle = "月亮代表我的心".toByteArray(charset("GBK"))
        val song = write("Music/song.mp3", mp3(gbkTitle, "Teresa"))
        val flacFile = write("Download/album/track.flac", flac("TITLE=Ödland", "ARTIST=Björk", "ALBUM=Vespertine"))
        // The five files from here on sit in a hidden folder, a call-recordings folder, a call_
        // name, Android/media or an unknown extension, and the count of 2 expects all of them
        // skipped.
        write("Music/.hidden/hidden.mp3", mp3("Hidden".toByteArray(), "X"))
        write("Music/Call Recordings/talk.mp3", mp3("Talk".toByteArray(), "X"))
        write("Music/call_20240101.mp3", mp3("Call".toByteArray(), "X"))
        write("Android/media/app.mp3", mp3("App".toByteArray(), "X"))
        write("Music/notes.xyz", mp3("Notes".toByteArray(), "X"))

        assertEquals(2, repo.scanLibrary())
        val first = db.getTrackDao().getAll().associateBy { it.path }
        assertEquals(setOf(song.absolutePath, flacFile.absolutePath), first.keys)
        val songRow = first.getValue(song.absolutePath)
        assertEquals("月亮代表我的心" to "Teresa", songRow.title to songRow.artist)
        val flacRow = first.getValue(flacFile.absolutePath)
        assertEquals(listOf("Ödland", "Björk", "Vespertine", "FLAC"), flacRow.run { listOf(title, artist, album, format) })
        // 441000 samples at 44100 Hz give 10 s, stored as 10_000 ms.
        assertEquals(10_000L to 16, flacRow.durationMs to flacRow.bitDepth)
        assertEquals(ScanState(false, 2, 2, "", 2), repo.scanProgress.value)
        assertTrue(settings.flow.first().lastScanAt > 0)
        assertEquals(0, repo.removeUnsupportedTracks())

        flacFile.delete()
        song.writeBytes(mp3(gbkTitle, "Teresa Teng"))
        // Moving the timestamp forward a minute makes the rescan treat the file as changed.
        song.setLastModified(song.lastModified() + 60_000)
        assertEquals(1, repo.scanLibrary())
        val updated = db.getTrackDao().getAll().single()
        // The rewritten song must keep its id and addedAt. The rescan also drops the deleted
        // FLAC's row, which single() checks.
        assertEquals(listOf(songRow.id, songRow.addedAt), listOf(updated.id, updated.addedAt))
        assertEquals("Teresa Teng", updated.artist)

        // With the file gone, the stored raw bytes are decoded again under the forced encoding.
        song.delete()
        // False is expected because the file is gone.
        assertFalse(repo.refreshTrackTags(updated.id, "ISO-8859-1"))
        val again = db.getTrackDao().findById(updated.id)!!
        assertEquals(String(gbkTitle, Charsets.ISO_8859_1) to "ISO-8859-1", again.title to again.forcedEncoding)
    }

    @Test
    fun groupCreateRenameAddTracksDelete() = runBlocking {
        // Tracks are inserted directly, with no scan, and the ids returned by insert are the ones
        // added to the group.
        val ids = listOf("a.mp3", "b.mp3").map { name ->
            val scanned = MediaFileReader.readTrack(reader, write("Music/$name", mp3(name.toByteArray(), "X")), null)!!
            db.getTrackDao().insert(scanned.toTrackEntity(0L, null, 1L))
        }
        // The padded names expect the stored name trimmed, and rename must replace "Favourites".
        val groupId = repo.createGroup("  Favourites ")
        repo.renameGroup(groupId, " Evening ")
        repo.addTracksToGroup(groupId, ids)
        val group = repo.groups.first().single()
        assertEquals(listOf(2, groupId, "Evening"), listOf(group.trackCount, group.groupId, group.name))
        assertEquals(ids.toSet(), repo.getGroupTracks(groupId).map { it.id }.toSet())
        assertEquals(ids.toSet(), repo.groupedTrackIds.first())

        // Deleting the group must also empty the grouped-track ids, not just the group list.
        repo.deleteGroup(groupId)
        assertEquals(emptyList<MusicGroup>(), repo.groups.first())
        assertEquals(emptySet<Long>(), repo.groupedTrackIds.first())
    }

    @Test
    fun mediaStorePassAddsRowsTheWalkMissed() = runBlocking {
        // ep.mp3 sits in a hidden folder that the walk skips, so only the media-store row can add
        // it.
        val song = write("Music/song.mp3", mp3("Song".toByteArray(), "X"))
        val episode = write("Music/.cast/ep.mp3", mp3("Episode".toByteArray(), "Host"))
        write("Music/.cast/call_1.mp3", mp3("Call".toByteArray(), "X"))
        // A song the walk found already, a row whose path is rebuilt, and a call recording
        MediaRows.rows = listOf(
            arrayOf(song.absolutePath, "", "", ""),
            arrayOf("", "Music/.cast/", "ep.mp3", "external_primary"),
            arrayOf("", "Music/.cast/", "call_1.mp3", "")
        )
        // Registers the fake under the "media" authority, so the scan's query is answered from
        // MediaRows.rows.
        Robolectric.setupContentProvider(MediaRows::class.java, "media")

        // The call recording is expected to be filtered here too, and the song must not be counted
        // twice.
        assertEquals(2, repo.scanLibrary())
        val rows = db.getTrackDao().getAll().associate { it.path to it.title }
        assertEquals(mapOf(song.absolutePath to "Song", episode.absolutePath to "Episode"), rows)
    }

    /**
     * Ignores projection, selection and sort order and always returns every row in the shared
     * list.
     */
    class MediaRows : ContentProvider() {
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
            MatrixCursor(arrayOf("_data", "relative_path", "_display_name", "volume_name"))
                .apply { rows.forEach { addRow(it) } }

        override fun onCreate() = true
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0

        companion object {
            /**
             * Companion state is shared by every instance and every test, so a test must set it
             * before registering the provider.
             */
            var rows = listOf<Array<String>>()
        }
    }
}
