/*
 * Drives the library tab of MainActivity on Robolectric, over a database and DataStore seeded
 * before launch. start() sets newest-first sorting with grouped tracks shown, inserts three tracks
 * with rising added times, puts one in a group and waits for the list, so every list test calls it
 * first. expect() polls shown() until the visible titles match. The last test checks that an
 * exception escaping a plain thread ends up in crash.log.
 */
package app.music

import android.content.Context
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.data.dao.GroupEntity
import app.data.dao.GroupTrackEntity
import app.data.dao.TrackEntity
import app.di.DataModule
import app.library.SortOrder
import app.settings2.dataStore
import app.settings2.setHideGrouped
import app.settings2.setLibrarySort
import com.galdaro.MainActivity
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LibraryTabTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val app = ApplicationProvider.getApplicationContext<Context>()

    /** Alpha/Zed added first, Charlie/Xu second, Bravo/Yan last; Charlie sits in a group. */
    private fun start() {
        runBlocking {
            app.dataStore.setLibrarySort(SortOrder.ADDED_NEWEST)
            app.dataStore.setHideGrouped(false)
            val db = DataModule.provideDatabase(app)
            // Each triple is title, artist and added time, and insert returns the new row id, so
            // ids[1] is Charlie's. Newest first gives Bravo (3), Charlie (2), Alpha (1), and only
            // Charlie is grouped.
            val ids = listOf(Triple("Alpha", "Zed", 1L), Triple("Charlie", "Xu", 2L), Triple("Bravo", "Yan", 3L)).map { (t, a, added) ->
                db.getTrackDao().insert(
                    TrackEntity(0, "file:///m/$t.mp3", "/m/$t.mp3", t, a, "Album", 1000, "MP3", 44100, 16, 320, 10, 0, added,
                        null, 100, null, null, null, null, false)
                )
            }
            val group = db.getGroupDao().insert(GroupEntity(1, 0, 1, "Old"))
            db.getGroupDao().addTracks(listOf(GroupTrackEntity(group, ids[1], 1)))
            db.close()
        }
        ActivityScenario.launch(MainActivity::class.java)
        expect(listOf("Bravo", "Charlie", "Alpha"))
    }

    /**
     * Keeps each matching node's first text, in semantics-tree order, which the checks take as the
     * on-screen order.
     */
    private fun shown(): List<String> = compose.onAllNodes(hasText("Alpha") or hasText("Bravo") or hasText("Charlie"))
        .fetchSemanticsNodes().map { it.config[SemanticsProperties.Text].first().text }

    private fun expect(titles: List<String>) {
        // A timeout is swallowed so that the assert below fails with the actual list.
        runCatching { compose.waitUntil(5000) { shown() == titles } }
        assertEquals(titles, shown())
    }

    @Test
    fun searchSortAndHideGroupedChangeTheList() {
        start()
        // Lowercase "xu" must reach Charlie through its artist Xu, so search ignores case and
        // looks past titles.
        compose.onNodeWithText("搜索标题、艺术家或专辑").performTextInput("xu")
        expect(listOf("Charlie"))
        compose.onNodeWithText("xu").performTextReplacement("")
        // Index-based: the first clickable node has to reveal the sort choices, so a clickable
        // node added ahead of it breaks this step.
        compose.onAllNodes(hasClickAction())[0].performClick()
        compose.onNodeWithText("标题 A→Z").performClick()
        expect(listOf("Alpha", "Bravo", "Charlie"))
        // Written straight to the store with no UI step, so the list has to follow the setting and
        // drop grouped Charlie.
        runBlocking { app.dataStore.setHideGrouped(true) }
        expect(listOf("Alpha", "Bravo"))
    }

    @Test
    fun selectionAddedToANewGroupCreatesIt() {
        start()
        compose.onNodeWithText("Alpha").performTouchInput { longClick() }
        compose.onNodeWithText("Bravo").performClick()
        compose.onNodeWithText("已选 2 首").assertExists()
        compose.onAllNodes(hasClickAction())[1].performClick()
        compose.onNodeWithText("New playlist").performClick()
        compose.onNode(hasSetTextAction()).performTextInput("Road")
        compose.onNodeWithText("Create & add").performClick()
        // Three marked rows: Charlie from its old group plus Alpha and Bravo.
        compose.waitUntil(5000) { compose.onAllNodesWithContentDescription("已在分组中").fetchSemanticsNodes().size == 3 }
        val db = DataModule.provideDatabase(app)
        val road = runBlocking { db.getGroupDao().observeGroups().first() }.single { it.name == "Road" }
        db.close()
        assertEquals(2, road.trackCount)
    }

    @Test
    fun uncaughtErrorLandsInCrashLog() {
        // The uncaught handler runs on the dying thread before it ends, so join waits for it and
        // the log can be read at once.
        val thread = Thread({ throw IllegalStateException("boom") }, "crasher")
        thread.start()
        thread.join()
        val log = File(app.filesDir, "crash.log").readText()
        assertTrue(log, log.contains("[uncaught] crasher") && log.contains("IllegalStateException: boom"))
    }
}
