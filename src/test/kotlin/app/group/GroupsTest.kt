package app.group

import android.content.Context
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.getUnclippedBoundsInRoot
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.data.dao.TrackEntity
import app.di.DataModule
import com.galdaro.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GroupsTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val app = ApplicationProvider.getApplicationContext<Context>()
    private val noText = SemanticsMatcher.keyNotDefined(SemanticsProperties.Text)

    private fun waitFor(text: String, count: Int = 1) =
        compose.waitUntil(5000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().size == count }

    private fun top(name: String) = compose.onNodeWithText(name).getUnclippedBoundsInRoot().top

    /** Long-presses the row, then drags it down by each step, in rows. */
    private fun drag(name: String, vararg rows: Int) = compose.onNodeWithText(name).performTouchInput {
        down(center)
        advanceEventTime(1000)
        rows.forEach { moveBy(Offset(0f, height * (it + 0.3f))) }
        up()
    }

    /** The groups as stored, name@position in position order. */
    private fun stored(): List<String> = DataModule.provideDatabase(app).let { db ->
        db.openHelper.readableDatabase.query("SELECT name || '@' || position FROM groups ORDER BY position").use { c ->
            generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList()
        }.also { db.close() }
    }

    private fun rowMenu(group: String, item: String) {
        compose.onNode(hasClickAction() and noText and hasAnyAncestor(hasText(group))).performClick()
        compose.onNodeWithText(item).performClick()
    }

    @Test
    fun groupsAreCreatedFilledReorderedRenamedAndDeleted() {
        runBlocking {
            val db = DataModule.provideDatabase(app)
            for (t in listOf("Alpha", "Bravo")) db.getTrackDao().insert(
                TrackEntity(0, "file:///m/$t.mp3", "/m/$t.mp3", t, "Zed", "Album", 1000, "MP3", 44100, 16, 320, 10, 0, 1,
                    null, 100, null, null, null, null, false)
            )
            db.close()
        }
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        compose.onNode(isSelectable() and hasText("分组")).performClick()
        for (name in listOf("Rock", "Jazz", "Pop")) {
            compose.onNodeWithContentDescription("新建分组").performClick()
            compose.onNode(hasSetTextAction()).performTextInput(name)
            compose.onNodeWithText("保存").performClick()
            waitFor(name)
        }
        waitFor("0 首", 3)
        assertTrue(top("Rock") < top("Jazz") && top("Jazz") < top("Pop"))

        // Both tracks go into Rock through the picker of its screen.
        compose.onNodeWithText("Rock").performClick()
        compose.onAllNodes(hasClickAction() and noText)[1].performClick()
        compose.onNodeWithText("添加曲目").performClick()
        compose.onNodeWithText("Alpha").performClick()
        compose.onNodeWithText("Bravo").performClick()
        compose.onNodeWithText("确定 (2)").performClick()
        waitFor("2 首")
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        waitFor("2 首")
        compose.onAllNodesWithText("0 首").assertCountEquals(2)

        // A long press and a drag of one row down moves Rock below Jazz.
        drag("Rock", 1)
        compose.waitUntil(5000) { top("Jazz") < top("Rock") }

        rowMenu("Rock", "重命名")
        compose.onNode(hasSetTextAction()).performTextReplacement("Blues")
        compose.onNodeWithText("保存").performClick()
        waitFor("Blues")
        compose.onAllNodesWithText("Rock").assertCountEquals(0)

        // The renamed row moves as well; then Jazz crosses two rows with no wait between its moves.
        drag("Blues", 1)
        compose.waitUntil(5000) { top("Pop") < top("Blues") && stored() == listOf("Jazz@0", "Pop@1", "Blues@2") }
        drag("Jazz", 1, 1)
        compose.waitUntil(5000) { top("Blues") < top("Jazz") && stored() == listOf("Pop@0", "Blues@1", "Jazz@2") }

        // A selected track is removed from the group.
        compose.onNodeWithText("Blues").performClick()
        compose.onNodeWithText("Alpha").performTouchInput { longClick() }
        compose.onNodeWithText("已选 1 首").assertExists()
        compose.onAllNodes(hasClickAction() and noText)[0].performClick()
        waitFor("1 首")
        compose.onAllNodesWithText("Alpha").assertCountEquals(0)
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        waitFor("1 首")

        rowMenu("Blues", "删除")
        compose.onNode(hasText("删除") and hasClickAction()).performClick()
        waitFor("Blues", 0)
        compose.onNodeWithText("Jazz").assertExists()
        compose.onAllNodesWithText("0 首").assertCountEquals(2)
    }
}
