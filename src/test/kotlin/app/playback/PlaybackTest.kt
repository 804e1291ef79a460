/*
 * Runs the playback engine inside a PlaybackService built by Robolectric, fed with silent WAV
 * files, and checks queue navigation, widget intents, fades with the sleep timer, and the player
 * sheet. The service is created on first use of engine or state and destroyed after each test that
 * created it. The player answers from its own thread while the main looper stands still, so idle()
 * and waitFor() advance virtual time in small steps with short real sleeps between them.
 */
package app.playback

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.data.dao.TrackEntity
import app.di.DataModule
import app.library.AudioFormat
import app.library.PlayMode
import app.library.Track
import com.galdaro.MainActivity
import com.galdaro.playback.PlaybackService
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class PlaybackTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * lazy, so a test that never touches the service never creates it; the isInitialized check
     * after each test relies on this.
     */
    private val serviceController = lazy { Robolectric.buildService(PlaybackService::class.java).create() }
    private val service get() = serviceController.value.get()
    private val engine get() = service.engine
    /**
     * A getter, so each read sees the flow's current value, not a snapshot.
     */
    private val state get() = engine.stateFlow.value

    // The media session registry outlives a test; the service's onDestroy releases the session.
    @After
    fun stopService() {
        if (serviceController.isInitialized()) serviceController.value.destroy()
    }

    /** A silent WAV, as a track. */
    private fun wav(name: String, seconds: Int): Track {
        val file = silentWav(File(context.cacheDir, "$name.wav"), seconds)
        // The id comes from the name's hash code, so the same name gives the same id; the length
        // is seconds × 1000 ms.
        return Track(name.hashCode().toLong(), file.path, file.path, name, "", "", seconds * 1000L, AudioFormat.WAV,
            8000, 16, 128, file.length(), 0L, 0L, null, 100, null, false)
    }

    /** Runs the main looper for [ms] of virtual time, giving the player thread time to answer. */
    private fun idle(ms: Long) = repeat((ms / 250).toInt()) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
        Thread.sleep(3)
    }

    /** Waits in small steps of virtual time, so that a slow start does not let the track run on meanwhile. */
    private fun waitFor(check: () -> Boolean): Boolean {
        // At most 4000 steps of 10 ms, 40 s of virtual time; it returns false on timeout so the
        // caller asserts.
        repeat(4000) {
            if (check()) return true
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(3)
        }
        return false
    }

    private fun playing() = waitFor { state.playing }

    @Test
    fun queueNextWrapsPreviousRestartsAfterThreeSeconds() {
        // The silent tracks end as soon as they are fed: repeat-one keeps the last one current while the
        // player starts, and Next from it wraps through the controller's own branch.
        engine.setPlayMode(PlayMode.REPEAT_ONE)
        assertTrue(engine.playQueue(2, listOf(wav("one", 6), wav("two", 6), wav("three", 6))))
        assertEquals(2, state.index)
        assertTrue(playing())
        // From index 2, the last, Next wraps to 0.
        engine.skipToNext()
        assertEquals(0, state.index)
        // Next goes to 1; Previous near the start of a track moves back to 0.
        engine.skipToNext()
        engine.skipToPrevious()
        assertEquals(0, state.index)
        engine.skipToNext()
        // Four seconds into track 1, past three, Previous restarts it: the index stays 1 and the
        // position falls below 3000 ms.
        engine.player.seekTo(4000L)
        engine.skipToPrevious()
        assertEquals(1, state.index)
        assertTrue(state.positionMs < 3000L)
    }

    @Test
    fun widgetActionsToggleAndCycleTheMode() {
        engine.playQueue(0, listOf(wav("one", 6)))
        assertTrue(playing())
        // Calls onStartCommand directly with the action prefix plus the given name.
        fun send(action: String) = service.onStartCommand(Intent("com.galdaro.action.WIDGET_$action"), 0, 1)
        send("TOGGLE")
        // Half a second of virtual time lets the pause reach the state flow.
        idle(500)
        assertFalse(state.playing)
        send("TOGGLE")
        assertTrue(playing())
        // CYCLE_MODE goes to repeat-one, then shuffle with repeat-all, then SEQUENCE with shuffle
        // off: three presses close the cycle.
        send("CYCLE_MODE")
        assertEquals(Player.REPEAT_MODE_ONE, engine.player.repeatMode)
        send("CYCLE_MODE")
        assertTrue(engine.player.shuffleModeEnabled && engine.player.repeatMode == Player.REPEAT_MODE_ALL)
        send("CYCLE_MODE")
        assertEquals(PlayMode.SEQUENCE, state.mode)
        assertFalse(engine.player.shuffleModeEnabled)
    }

    @Test
    fun fadeInThenSleepTimerFadesAndPauses() {
        engine.playQueue(0, listOf(wav("one", 6)))
        // Playback starts at 0.2 volume and is at full after 6 s.
        assertEquals(0.2f, engine.player.volume, 0.01f)
        assertTrue(playing())
        idle(6000)
        assertEquals(1f, engine.player.volume, 0.01f)

        engine.fadeOut(90_000L)
        idle(20_000)
        // 20 s into a 90 s timer about 70 s remain, within a second.
        assertEquals(70_000f, state.sleep.remainingMs.toFloat(), 1000f)
        assertFalse(state.sleep.fading)
        assertEquals(1f, engine.player.volume, 0.01f)
        idle(40_000)
        // At 60 s, with 30 s left, the fade has begun and volume is near halfway.
        assertTrue(state.sleep.fading)
        assertEquals(0.5f, engine.player.volume, 0.03f)
        // 31 s more passes the 90 s mark: playback pauses, the sleep state resets to its default
        // and volume returns to 1.
        idle(31_000)
        assertFalse(engine.player.playWhenReady)
        assertEquals(SleepState(), state.sleep)
        assertEquals(1f, engine.player.volume, 0.01f)
    }

    // The sheet does not scroll: the screen is tall enough for all of it.
    @Test
    @Config(qualifiers = "+w400dp-h1000dp")
    fun tappedTrackPlaysAndTheSheetSetsModeAndTimer() {
        val tracks = listOf(wav("Alpha", 6), wav("Bravo", 6))
        runBlocking {
            // The rows get added times 1 and 2, so Bravo is the newer; their artist Ann is what
            // the mini-player click below finds.
            val db = DataModule.provideDatabase(context)
            tracks.forEachIndexed { i, t ->
                db.getTrackDao().insert(TrackEntity(0, t.uri, t.path, t.title, "Ann", "Album", 6000, "WAV", 8000, 16, 128, 10, 0,
                    i + 1L, null, 100, null, null, null, null, false))
            }
            db.close()
        }
        // The silent tracks end as soon as they are fed, so the first item played is what tells where playback began.
        val started = mutableListOf<String>()
        // Records every transition, so started.first() tells where playback began.
        engine.player.addListener(object : Player.Listener {
            override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
                started += mediaItem?.mediaMetadata?.title.toString()
            }
        })
        // Repeat-one keeps the tapped track current, so that the notification shows it.
        engine.setPlayMode(PlayMode.REPEAT_ONE)
        ActivityScenario.launch(MainActivity::class.java)
        compose.waitUntil(5000) { compose.onAllNodes(hasText("Alpha")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Alpha").performClick()
        // The queue follows the list, Bravo then Alpha, and playback starts from the tapped Alpha.
        assertEquals(listOf("Bravo", "Alpha"), state.queue.map { it.title })
        assertEquals("Alpha", started.first())
        // The service holds its session: media3 posts the media notification, with the service in the foreground.
        val notifications = shadowOf(context.getSystemService(NotificationManager::class.java))
        fun alpha(n: Notification?) = n?.extras?.getCharSequence(Notification.EXTRA_TITLE)?.toString() == "Alpha"
        val notified = { notifications.allNotifications.any(::alpha) }
        // Polls until the service's foreground notification names Alpha and foreground has not
        // been stopped.
        assertTrue(waitFor { alpha(shadowOf(service).lastForegroundNotification) && !shadowOf(service).isForegroundStopped })
        // The widget's toggle pauses through the service's own foreground notification: the media one stays.
        service.onStartCommand(Intent("com.galdaro.action.WIDGET_TOGGLE"), 0, 2)
        // After the pause, a posted notification must still carry Alpha's title.
        assertTrue(waitFor { !state.playing && notified() })
        compose.onNodeWithText("Ann").performClick() // the mini player
        compose.onNodeWithText("正在播放").assertExists()
        compose.onNodeWithText("随机播放").performClick()
        compose.onNodeWithText("15 分钟").performClick()
        assertEquals(PlayMode.SHUFFLE, state.mode)
        assertEquals(15, state.sleep.minutes)
    }
}
