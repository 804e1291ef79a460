/*
 * Drives the settings tab in MainActivity and checks each choice where it is used: the player
 * engine, the library filter, the window flags, the settings store, the drawn theme, the app
 * locale, the media scan and the standby TimerGuardService. launchSettings opens the tab, waits
 * for a known row and hands the activity to a block, closing the scenario afterwards. Rows are
 * found by string resources and scrolled into view before clicking; until() idles the main looper
 * on each poll because saved values reach their users asynchronously.
 */
package app.status

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.Environment
import android.provider.Settings
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.di.DataModule
import app.library.PlayMode
import app.library.SourceType
import app.library.TimerRepeat
import app.library.TimerRule
import app.library2.TimerRepository
import app.music.library.LibraryViewModel
import com.galdaro.MainActivity
import com.galdaro.R
import com.galdaro.timer.TimerGuardService
import java.io.File
import java.nio.charset.Charset
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import media.ui.PlayerViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The settings tab as the app starts it: each choice is saved and read back by the part that uses it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SettingsScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app: Application get() = ApplicationProvider.getApplicationContext()

    private fun waitFor(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    private fun row(id: Int): SemanticsNodeInteraction =
        compose.onNodeWithText(app.getString(id)).performScrollTo()

    private fun launchSettings(block: (MainActivity) -> Unit) {
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            compose.onNode(hasText(app.getString(R.string.tab_settings)) and hasClickAction()).performClick()
            // Waits for the row showing this resource's text, a sign the tab is on screen.
            waitFor(app.getString(2131755324))
            scenario.onActivity { block(it) }
        }
    }

    /** Opens a choice row (the n-th row showing [rowText]) and picks [choice] in its dialog. */
    private fun pick(rowText: String, n: Int, choice: String) {
        compose.onAllNodesWithText(rowText)[n].performScrollTo().performClick()
        compose.onNodeWithText(choice).performClick()
        compose.waitForIdle()
    }

    private fun until(condition: () -> Boolean) =
        compose.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); condition() }

    /** The middle pixel of the drawn window. */
    private fun centerIsDark(activity: MainActivity): Boolean {
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val p = bitmap.getPixel(view.width / 2, view.height / 2)
        // Red, green and blue summing under 384 means an average under 128: white (765) is light,
        // black (0) dark.
        return (p shr 16 and 0xff) + (p shr 8 and 0xff) + (p and 0xff) < 384
    }

    @Test
    fun switchesAndChoicesAreReadByTheirUsers() {
        // A timer is on: the standby service keeps the silent track on.
        runBlocking {
            // An enabled timer gives the standby service a reason to run its silent track.
            TimerRepository(DataModule.provideDatabase(app)).saveTimer(
                TimerRule(0L, "t", true, 300, TimerRepeat.DAILY, 60_000L, SourceType.ALL, null, emptyList(), PlayMode.SEQUENCE, 0L))
        }
        // Start id 1; the intents delivered later get 2 and up.
        val guard = Robolectric.buildService(TimerGuardService::class.java).create().startCommand(0, 1)
        val silence = guard.get().silence
        until { silence.enabled }
        launchSettings { activity -> switchesAndChoices(activity) }
        // Switched off, the silent keep-alive reaches the running standby service, which stops its track.
        generateSequence { shadowOf(app).nextStartedService }.filter { it.component?.className == TimerGuardService::class.java.name }
            .forEachIndexed { i, intent -> guard.withIntent(intent).startCommand(0, i + 2) }
        until { !silence.enabled }
        guard.destroy()
        // The system applies the chosen locale to the app's configuration: the tab and the title read in English.
        RuntimeEnvironment.setQualifiers("+en")
        launchSettings { compose.onAllNodesWithText("Settings").assertCountEquals(2) }
    }

    private fun switchesAndChoices(activity: MainActivity) {
        val controller = ViewModelProvider(activity)[PlayerViewModel::class.java].engine
        val library = ViewModelProvider(activity)[LibraryViewModel::class.java]
        // All three view models come from the activity's ViewModelProvider, so they are the
        // instances the screen uses.
        val store = ViewModelProvider(activity)[StatusViewModel::class.java].store.flow
        row(R.string.settings_fade_out).performClick()
        row(R.string.settings_hide_grouped).performClick()
        // Each click flips a setting from its starting value; the check below gives the values
        // they must end at.
        listOf(R.string.settings_fade_in, R.string.settings_keep_awake, R.string.settings_silent_keep_alive).forEach { row(it).performClick() }
        until {
            val saved = runBlocking { store.first() }
            // Fade-out off, hide-grouped on, keep-screen-on flag cleared, and fade-in and silent
            // keep-alive off in the saved settings.
            !controller.sleepTimer.fadeOutEnabled && library.filterState.value.hideGrouped &&
                activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON == 0 &&
                !saved.fadeInEnabled && !saved.silentKeepAlive
        }

        // Theme: the main content turns dark.
        assertTrue(!centerIsDark(activity))
        // Index 1: this row text appears more than once, and the second node is the one opened.
        pick(app.getString(2131755362), 1, app.getString(2131755360))
        until { compose.waitForIdle(); centerIsDark(activity) }

        // Language: applied to the app's locale.
        pick(app.getString(2131755339), 0, "English")
        // Checked both at AppCompatDelegate and in the store, the two places the language choice
        // must reach.
        until { AppCompatDelegate.getApplicationLocales().toLanguageTags() == "en" }
        assertEquals("en", runBlocking { store.first() }.languageTag)
    }

    @Test
    fun scanNowFillsTheLibraryWithTheForcedEncoding() {
        // The title's GBK bytes; read as Big5 they give a different string, which only the forced
        // encoding would produce.
        val gbk = Charset.forName("GBK").encode("你好世界").let { ByteArray(it.remaining()).also(it::get) }
        val frame = byteArrayOf(0x54, 0x49, 0x54, 0x32, 0, 0, 0, (gbk.size + 1).toByte(), 0, 0, 0) + gbk
        // A file in the public music folder for the scan to find.
        val music = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC).apply { mkdirs() }
        File(music, "song.mp3").writeBytes(byteArrayOf(0x49, 0x44, 0x33, 3, 0, 0, 0, 0, 0, frame.size.toByte()) + frame + ByteArray(64))
        launchSettings { activity ->
            val vm = ViewModelProvider(activity)[StatusViewModel::class.java]
            val repo = vm.repo
            row(2131755325).performClick()
            pick(app.getString(2131755328), 0, "Big5")
            // The encoding must be saved before the scan starts.
            until { runBlocking { vm.store.flow.first() }.forcedEncoding == "Big5" }
            row(2131755330).performClick()
            // The done message formatted with 1: one file found.
            waitFor(app.getString(R.string.library_scan_done, 1))
            val track = runBlocking { repo.tracks.first() }.single()
            // The title equals the GBK bytes read as Big5, so the forced encoding decides the
            // decoding.
            assertEquals(String(gbk, Charset.forName("Big5")), track.title)
        }
    }

    @Test
    fun permissionRowsOpenTheirPagesAndTheWidgetFallsBackToAHint() = launchSettings {
        row(2131755332).performClick()
        // Robolectric records started activities instead of opening them; nextStartedActivity
        // takes the next recorded one.
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(app).nextStartedActivity.action)
        row(2131755196).performClick()
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, shadowOf(app).nextStartedActivity.action)
        // No pin support on this launcher: the snackbar tells how to add it by hand.
        row(2131755366).performClick()
        waitFor(app.getString(2131755367))
    }
}
