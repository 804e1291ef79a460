/*
 * Drives the home-screen widget against the playback controller taken from the app's Hilt graph.
 * One case sets a fixed playback state and renders the widget through Robolectric's shadow
 * AppWidgetManager, then checks the labels. The other plays a real silent WAV, clicks the toggle,
 * and replays the recorded service intent into a PlaybackService to confirm that playback pauses.
 */
package com.galdaro.widget

import android.app.Application
import android.appwidget.AppWidgetManager
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.library.AudioFormat
import app.library.PlayMode
import app.library.Track
import app.playback.PlaybackState
import app.playback.SleepState
import com.galdaro.R
import com.galdaro.playback.PlaybackService
import dagger.hilt.android.EntryPointAccessors
import java.io.File
import app.playback.silentWav
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import widget.WidgetEntryPoint

@RunWith(RobolectricTestRunner::class)
class PlayerWidgetTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val controller = EntryPointAccessors.fromApplication(app, WidgetEntryPoint::class.java).playerController()
    private val widgets = shadowOf(AppWidgetManager.getInstance(app))

    private fun track(uri: String) = Track(uri, uri, "晨曲", "某人", "专辑", 2000L, AudioFormat.WAV, 8000, 16, 128, 0L, 0L, null, 0, 0)

    @Test
    fun onUpdateShowsThePlayingTrackAndTheFadingCountdown() {
        controller.state.value = PlaybackState(
            listOf(track("file:///x.wav")), 0, true, 30_000L, 120_000L, PlayMode.SEQUENCE,
            SleepState(60_000L, 20_000L, true, true), 1f, null,
        )
        // The state is set before the widget is created, because creating it runs the provider's
        // update, which renders from that state.
        val view = widgets.getViewFor(widgets.createWidget(PlayerWidgetProvider::class.java, R.layout.widget_player))
        assertEquals("晨曲", view.requireViewById<TextView>(R.id.widget_title).text.toString())
        // The 30_000 ms position and the 120_000 ms length are formatted as minutes and seconds,
        // 0:30 / 2:00, after the artist.
        assertEquals("某人 · 0:30 / 2:00", view.requireViewById<TextView>(R.id.widget_artist).text.toString())
        assertEquals("暂停", view.requireViewById<View>(R.id.widget_toggle).contentDescription)
        val sleep = view.requireViewById<TextView>(R.id.widget_sleep)
        assertEquals("淡出中 0:20", sleep.text.toString())
        // The fading countdown is drawn opaque, not in a colour with zero alpha.
        assertEquals(0xFF, sleep.currentTextColor ushr 24)
    }

    @Test
    fun toggleButtonPausesPlaybackThroughTheService() {
        val wav = silentWav(File(app.cacheDir, "silence.wav"), 2)
        assertTrue(controller.playQueue(0, listOf(track(Uri.fromFile(wav).toString()))))
        // The player works on its own threads while its callbacks go through the paused main
        // looper, so each pass advances both clocks. The loop stops after 3000 passes, roughly 30
        // seconds or more.
        for (i in 0 until 3000) {
            if (controller.player.isPlaying) break
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(10)
        }
        assertTrue(controller.player.isPlaying)
        val view = widgets.getViewFor(widgets.createWidget(PlayerWidgetProvider::class.java, R.layout.widget_player))
        view.requireViewById<View>(R.id.widget_toggle).performClick()
        // Robolectric only records a started service, so the test builds the service from that
        // intent and delivers the start command itself.
        val intent = shadowOf(app).nextStartedService
        assertEquals("com.galdaro.action.WIDGET_TOGGLE", intent.action)
        val service = Robolectric.buildService(PlaybackService::class.java, intent).create().startCommand(0, 1)
        assertFalse(controller.player.isPlaying)
        assertFalse(controller.stateFlow.value.playing)
        service.destroy()
    }
}
