package app.data

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.data.dao.GroupEntity
import app.data.dao.GroupTrackEntity
import app.data.dao.TimerEntity
import app.di.DataModule
import app.library.AudioFormat
import app.library.Track
import app.mapping.toTrack
import app.mapping.toTrackEntity
import app.media.scan.ScannedFile
import com.galdaro.data.db.AppDatabase
import font.compat.RawCodec
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DataLayerTest {
    private val db: AppDatabase =
        DataModule.provideDatabase(ApplicationProvider.getApplicationContext<Context>())

    @After
    fun close() = db.close()

    private fun scanned(path: String, raw: ByteArray? = null) = ScannedFile(
        Track("file://$path", path, "t", "a", "al", 1000L, AudioFormat.FLAC, 0, 0, 900, 10L, 5L, null, 0, 256 or 512 or 16384 or 32768),
        raw, null, null
    )

    private suspend fun addTrack(path: String): Long =
        db.getTrackDao().insert(scanned(path).toTrackEntity(0L, null, 1L))

    @Test
    fun trackIsFoundByPathWithItsRawTagBytes() = runBlocking {
        val raw = byteArrayOf(0, -1, 0x41, 0, -2)
        val dao = db.getTrackDao()
        val id = dao.insert(scanned("/m/a.flac", raw).toTrackEntity(0L, "GB18030", 7L))
        // The unique path index makes a second insert of the same path a no-op.
        assertEquals(-1L, dao.insert(scanned("/m/a.flac").toTrackEntity(0L, null, 8L)))
        val found = dao.findByPath("/m/a.flac")!!
        assertEquals(id, found.id)
        assertArrayEquals(raw, RawCodec.toBytes(found.rawTitle))
        val track = found.toTrack()
        assertEquals(AudioFormat.FLAC, track.format)
        assertEquals("GB18030", track.manualEncoding)
        assertEquals(7L, track.addedAt)
        assertEquals(100, track.encodingConfidence)
    }

    @Test
    fun groupTracksFollowAddedAtAndLoseDeletedTracks() = runBlocking {
        val a = addTrack("/m/a.mp3")
        val b = addTrack("/m/b.mp3")
        val c = addTrack("/m/c.mp3")
        val groups = db.getGroupDao()
        val g = groups.insert(GroupEntity(groups.getMaxPosition() + 1, 0L, 1L, "g"))
        groups.addTracks(listOf(GroupTrackEntity(g, a, 30L), GroupTrackEntity(g, b, 10L), GroupTrackEntity(g, c, 20L)))
        assertEquals(listOf(b, c, a), groups.getTracksInGroup(g).map { it.id })

        db.getTrackDao().delete(listOf("/m/c.mp3"))
        groups.pruneOrphanGroupTracks()
        assertEquals(listOf(b, a), groups.getTracksInGroup(g).map { it.id })
    }

    @Test
    fun timerUpsertAndSetEnabled() = runBlocking {
        val timers = db.getTimerDao()
        val timer = TimerEntity(0L, "t", true, 450, "DAILY", 60000L, "TRACKS", null, "1,2", "SEQUENCE", 0L)
        val id = timers.upsert(timer)
        timers.upsert(timer.copy(id = id, trackIdsCsv = "2"))
        timers.setEnabled(false, id)
        val stored = timers.getAll().single()
        assertEquals("2", stored.trackIdsCsv)
        assertFalse(stored.enabled)
    }
}
