/*
 * Drives the timer list and editor: the first test through MainActivity's UI from a fresh
 * database, the second by building TimerEditViewModel directly over repositories and an
 * AlarmScheduler. Alarms are read from Robolectric's shadow AlarmManager. Work from the view
 * model's coroutines resumes on the main looper, so the waits idle that looper on every poll.
 */
package app.playback.work

import android.app.AlarmManager
import android.content.Context
import android.os.Looper
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.di.DataModule
import app.library.PlayMode
import app.library.SourceType
import app.library.TimerRepeat
import app.library.TimerRule
import app.library2.LibraryRepository
import app.library2.TimerRepository
import app.media.scan.MediaFileReader
import app.settings2.SettingsRepository
import app.timer.AlarmScheduler
import com.galdaro.MainActivity
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TimerScreensTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * scheduledAlarms on this shadow lists the alarms currently set.
     */
    private val alarms = shadowOf(ApplicationProvider.getApplicationContext<Context>().getSystemService(AlarmManager::class.java))

    private fun waitFor(text: String) = compose.waitUntil(10_000) {
        // substring match, since the text can sit inside a longer line.
        compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()
    }

    // The alarm is set from the view model's coroutine, which resumes on the main looper.
    private fun waitForAlarms(count: Int) = compose.waitUntil(10_000) {
        shadowOf(Looper.getMainLooper()).idle()
        alarms.scheduledAlarms.size == count
    }

    /**
     * A timer made in the editor, with chosen tracks as its source but none chosen: the editor says
     * so and still saves it; the list shows it with 0 tracks and its alarm is set; the switch turns
     * the alarm off.
     */
    @Test
    fun timerFromEditorIsListedScheduledAndSwitchedOff() {
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.onNodeWithText("定时").performClick()
            waitFor("还没有定时")
            compose.onNodeWithContentDescription("新建定时").performClick()
            compose.onNode(hasSetTextAction()).performTextInput("晨间")
            // Scrolled to first, as the option may sit below the visible part of the form.
            compose.onNodeWithText("选定曲目").performScrollTo().performClick()
            waitFor("还没有选曲目")
            compose.onNodeWithText("保存").performScrollTo().performClick()
            waitFor("已选 0 首")
            compose.onNodeWithText("晨间").assertExists()
            waitForAlarms(1)
            val alarm = alarms.scheduledAlarms.single()
            // In a fresh database the first saved timer gets id 1, which the alarm's intent
            // carries as timer_id.
            assertEquals(1L, shadowOf(alarm.operation).savedIntent.getLongExtra("timer_id", -1L))

            // The only toggleable node is the timer's switch; turning it off must cancel the
            // alarm.
            compose.onNode(isToggleable()).performClick()
            waitForAlarms(0)
        }
    }

    /**
     * A saved timer opens in the editor with its fields, its duration split into hours and minutes,
     * and track ids that are no longer in the library dropped. A blank name is not saved; stop
     * cancels the alarm, removes the timer and then leaves the editor.
     */
    @Test
    fun editorLoadsSavedTimerAndStopsIt() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val db = DataModule.provideDatabase(context)
        val timers = TimerRepository(db)
        val library = LibraryRepository(db, db.getTrackDao(), db.getGroupDao(), SettingsRepository(context), MediaFileReader(context))
        val scheduler = AlarmScheduler(context, timers)
        // 450 minutes is 07:30 and 5,400,000 ms is 90 minutes; track 999 is not in the library.
        val rule = TimerRule(0L, "晨间", true, 7 * 60 + 30, TimerRepeat.DAILY, 5_400_000L, SourceType.TRACKS, null, listOf(999L), PlayMode.SHUFFLE, 0L)
        val id = runBlocking { timers.saveTimer(rule) }
        // The saved id goes into the rule before scheduling, so the alarm carries the real id.
        scheduler.schedule(rule.copy(id = id))
        val viewModel = TimerEditViewModel(timers, library, scheduler, SavedStateHandle(mapOf("timerId" to id)))
        // Loading runs in the view model's coroutine; the name turning up marks the load as done.
        compose.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); viewModel.state.value.name == "晨间" }
        with(viewModel.state.value) {
            // Hour and minute come from 450 minutes, hours and minutes from the 90-minute
            // duration.
            assertEquals(listOf(7, 30, 1, 30), listOf(hour, minute, hours, minutes))
            assertEquals(emptyList<Long>(), trackIds)
            assertFalse(isNew)
        }

        var left = false
        viewModel.mutableState.update { it.copy(name = " ") }
        // With 1 the action takes the save path, which the blank name stops, so the leave callback
        // never runs.
        OnDoneAction(viewModel, { left = true }, 1).invoke()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(left)

        // With 0 it stops: the row is deleted, the alarm cancelled, then the callback runs.
        OnDoneAction(viewModel, { left = true }, 0).invoke()
        compose.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); left }
        assertNull(runBlocking { timers.getTimer(id) })
        assertTrue(alarms.scheduledAlarms.isEmpty())
    }
}
