/*
 * Checks the app's toPath, which fills a Compose Path from parsed nodes, against Compose's own
 * conversion by sampling both shapes along their length. The path string mixes absolute and
 * relative moves, smooth quadratics, both arc forms, a close and a move after it, so each branch
 * is compared point by point.
 */
package app.music.ui

import android.graphics.PathMeasure
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.asAndroidPath
import androidx.compose.ui.graphics.vector.PathParser
import androidx.compose.ui.graphics.vector.toPath as composeToPath
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ToPathTest {
    /** Eleven points along each contour, as x, y pairs. */
    private fun samples(path: Path): List<Float> {
        // forceClosed is false, so open contours are measured as drawn, on native graphics.
        val measure = PathMeasure(path.asAndroidPath(), false)
        val points = mutableListOf<Float>()
        val pos = FloatArray(2)
        do {
            for (i in 0..10) {
                measure.getPosTan(measure.length * i / 10, pos, null)
                points += pos.toList()
            }
        } while (measure.nextContour())
        return points
    }

    @Test
    fun relativeMovesQuadraticsAndArcsDrawAsComposeDrawsThem() {
        val nodes = PathParser().parsePathString(
            "M10 10 m5 5 q10 -10 20 0 t20 0 T65 15 a10 5 30 0 1 20 0 A12 12 0 1 0 80 40 l-30 10 z m0 5 h10"
        ).toNodes()
        val path = Path().also { toPath(nodes, it) }
        val expected = samples(nodes.composeToPath(Path()))
        val actual = samples(path)
        // Equal sizes mean equal contour counts, at 22 floats per contour.
        assertEquals(expected.size, actual.size)
        expected.zip(actual).forEach { (e, a) -> assertEquals(e, a, 0.2f) }
    }
}
