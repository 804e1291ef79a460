/*
 * Seeds the Room database with one MP3 row inside a group, then launches MainActivity and opens
 * the track's detail page through the groups tab. It forces a wrong encoding and then AUTO, edits
 * the title, and makes the file look changed. After a library rescan, it checks that the stored
 * row keeps the edited tags while picking up the new modification time.
 */
package track.ui

import android.content.Context
import android.os.Environment
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.data.dao.GroupEntity
import app.data.dao.GroupTrackEntity
import app.data.dao.TrackEntity
import app.di.DataModule
import com.galdaro.MainActivity
import java.io.ByteArrayOutputStream
import java.io.File
import java.nio.charset.Charset
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TrackDetailTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val app = ApplicationProvider.getApplicationContext<Context>()
    private val noText = SemanticsMatcher.keyNotDefined(SemanticsProperties.Text)
    private val gbk = Charset.forName("GBK")

    /** An ID3v2.3 tag whose title and artist frames hold GBK bytes with no charset marker. */
    private fun mp3(title: String, artist: String) = ByteArrayOutputStream().apply {
        fun frame(id: String, text: ByteArray) =
            id.toByteArray() + byteArrayOf(0, 0, 0, (text.size + 1).toByte(), 0, 0, 0) + text
        val frames = frame("TIT2", title.toByteArray(gbk)) + frame("TPE1", artist.toByteArray(gbk))
        write("ID3".toByteArray() + byteArrayOf(3, 0, 0, 0, 0, 0, frames.size.toByte()) + frames + ByteArray(64))
    }.toByteArray()

    private fun waitFor(text: String) =
        compose.waitUntil(5000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    private fun pickEncoding(name: String) {
        compose.onNodeWithText("更改编码").performScrollTo().performClick()
        // Matching on the click action picks the option in the menu rather than plain text with
        // the same label.
        compose.onNode(hasText(name) and hasClickAction()).performClick()
    }

    @Test
    fun encodingIsPickedAgainAndEditedTagsSurviveARescan() {
        val file = File(Environment.getExternalStorageDirectory(), "Music/song.mp3")
        file.parentFile!!.mkdirs()
        file.writeBytes(mp3("你好世界", "周杰伦"))
        // The rows are written and the database is closed before the activity launches, so the app
        // loads the seeded track. The stored title song is a placeholder that the later tag read
        // replaces.
        runBlocking {
            val db = DataModule.provideDatabase(app)
            val id = db.getTrackDao().insert(
                TrackEntity(0, "file://${file.path}", file.path, "song", "", "", 1000, "MP3", 44100, 16, 320,
                    file.length(), file.lastModified(), 1, null, 100, null, null, null, null, false)
            )
            val group = db.getGroupDao().insert(GroupEntity(1, 0, 1, "G"))
            db.getGroupDao().addTracks(listOf(GroupTrackEntity(group, id, 1)))
            db.close()
        }
        ActivityScenario.launch(MainActivity::class.java)
        compose.onNode(isSelectable() and hasText("分组")).performClick()
        compose.onNodeWithText("G").performClick()
        // The target is a clickable node with no text of its own inside the song row, such as an
        // icon button.
        compose.onNode(hasClickAction() and noText and hasAnyAncestor(hasText("song"))).performClick()

        // A wrong forced encoding garbles the GBK title; automatic detection reads it right.
        pickEncoding("Big5")
        // The placeholder title disappearing shows that the forced re-read has finished, and only
        // then can the absence of the correct title be asserted.
        compose.waitUntil(5000) { compose.onAllNodesWithText("song").fetchSemanticsNodes().isEmpty() }
        compose.onAllNodesWithText("你好世界").fetchSemanticsNodes().let { assertTrue(it.isEmpty()) }
        pickEncoding("AUTO")
        waitFor("你好世界")
        compose.onNodeWithText("周杰伦").assertExists()

        compose.onNodeWithText("编辑标签").performScrollTo().performClick()
        // The first editable field is taken to be the title.
        compose.onAllNodes(hasSetTextAction()).onFirst().performTextReplacement("新歌")
        compose.onNodeWithText("保存").performClick()
        waitFor("新歌")

        // The file changes, so the rescan rewrites its row, but the edited tags stay.
        file.setLastModified(file.lastModified() + 60_000)
        compose.onNode(isSelectable() and hasText("曲库")).performClick()
        // This clicks the second clickable node without text on the library screen.
        compose.onAllNodes(hasClickAction() and noText)[1].performClick()
        val db = DataModule.provideDatabase(app)
        // The scan hops between the IO threads and the main looper, which waitUntil alone does not run.
        compose.waitUntil(30_000) {
            shadowOf(Looper.getMainLooper()).idle()
            // The loop finishes only when the stored modification time equals the bumped one,
            // which proves the changed file was rescanned.
            runBlocking { db.getTrackDao().findByPath(file.path) }!!.modifiedAt == file.lastModified()
        }
        val row = runBlocking { db.getTrackDao().findByPath(file.path) }!!
        db.close()
        // The title keeps the edit, the artist keeps the value detected under AUTO, and tagsEdited
        // stays set.
        assertEquals(listOf("新歌", "周杰伦", true), listOf(row.title, row.artist, row.tagsEdited))
        waitFor("新歌")
    }
}
