/*
 * Launches MainActivity under Robolectric and checks that the four selectable tab labels are on
 * screen. It then draws the whole decor view into a bitmap and writes it out as a PNG that can be
 * inspected by eye.
 */
package com.galdaro

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Starts the app from its manifest and writes its first screen to target/screenshots/first-screen.png. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "+w360dp-h740dp-xhdpi")
class FirstScreenTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun startsWithTheFourTabs() {
        compose.waitForIdle()
        for (tab in listOf("曲库", "分组", "定时", "设置")) compose.onNode(isSelectable() and hasText(tab)).assertIsDisplayed()
        val view = compose.activity.window.decorView
        // The qualifiers give a 360 by 740 dp screen at xhdpi, which is twice the baseline
        // density, so the screen is 720 by 1480 pixels. Native graphics mode makes draw paint real
        // pixels rather than an empty bitmap.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val out = File("target/screenshots/first-screen.png")
        out.parentFile!!.mkdirs()
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
