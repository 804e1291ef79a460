/*
 * Gathers shared helpers for the music app: Compose pieces for the library screen and track rows,
 * a vector-path builder with an SVG-style arc converter, surrounding-text and key-dispatch
 * handling for older API levels, a DataStore migration runner, small byte and stream utilities,
 * and power, display and memory-map queries. LibraryScreen reads StateFlows from LibraryViewModel
 * and builds its page from SectionHeader, SearchField, LinearProgressBar, PermissionCard,
 * DisplayText and FolderRow, while TrackItem builds on TagChip and TrackQualityLabel. toPath
 * passes arc nodes to arcTo, and setInitialSurroundingText writes through setSurroundingText.
 * copyResourceToFile feeds copyStreamToFile, and both release streams through closeQuietly. The
 * reflection caches below are filled on the first dispatchKeyEvent call that needs them and are
 * shared by every later call.
 */
package app.music.ui

import android.app.Activity
import android.app.ActivityManager
import android.app.Dialog
import android.app.usage.UsageStatsManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Resources
import android.hardware.display.DisplayManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.os.StrictMode
import android.provider.Settings
import android.text.InputType
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.Log
import android.util.SparseArray
import android.view.Display
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.view.inputmethod.EditorInfo
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Sort
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Folder
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.MusicNote
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.SelectAll
import androidx.compose.material.icons.outlined.PlaylistAddCheck
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.AndroidPath
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.view.KeyEventDispatcher
import androidx.core.view.ViewCompat
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import app.audio.AudioFormat
import app.library.SortOrder
import app.library.TimerRepeat
import app.library.Track
import app.music.compat.UnhandledKeyEventManager
import app.music.components.CardTone
import app.music.components.FolderRow
import app.music.components.PermissionActions
import app.music.components.SearchField
import app.music.components.SectionCard
import app.music.components.SectionHeader
import app.music.components.SnackbarMessagesEffect
import app.music.library.LibraryViewModel
import app.music.library.MusicFolder
import app.music.widgets.GroupPickerDialog
import app.music.widgets.ListScrollbar
import app.music.widgets.ScrollToTopButton
import app.util.Formatters
import com.galdaro.R
import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.lang.ref.WeakReference
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.nio.MappedByteBuffer
import java.nio.channels.FileChannel
import java.util.Collections
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.ceil
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sin
import kotlin.math.sqrt
import kotlin.math.tan

/** 应用界面是否处于前台，供 [powerDiagnostics] 输出。 */
@Volatile
var isAppInForeground: Boolean = false

/** API 28 以下通过反射查找 ActionBar.onMenuKeyEvent 的缓存。 */
var actionBarFieldsFetched: Boolean = false
/**
 * Holds the ActionBar menu-key method found by reflection. It stays null when the lookup failed,
 * and actionBarFieldsFetched stops dispatchKeyEvent from trying again in either case.
 */
var actionBarOnMenuKeyMethod: Method? = null

/** API 28 以下通过反射读取 Dialog.mOnKeyListener 的缓存。 */
var dialogFieldsFetched: Boolean = false
/**
 * Holds the accessible Dialog key-listener field found by reflection. It stays null when the field
 * is missing, and dialogFieldsFetched makes the lookup happen only once.
 */
var dialogKeyListenerField: Field? = null

/**
 * 可滚动状态：初始位置为 0，使用 rememberSaveable 在配置变更后恢复滚动位置。
 */
@Composable
fun rememberScrollState(): ScrollState {
    // rememberSaveable with ScrollState.Saver keeps the offset across activity recreation, where
    // plain remember would reset it to 0.
    return androidx.compose.runtime.saveable.rememberSaveable(
        saver = ScrollState.Saver
    ) { ScrollState(initial = 0) }
}

/**
 * 定时器重复模式的文字标签。
 * @param repeat 当前的重复模式
 */
@Composable
fun repeatModeLabel(repeat: TimerRepeat): String = stringResource(
    when (repeat) {
        // The when is exhaustive over TimerRepeat, so a new repeat value fails to compile until it
        // is given a label here.
        TimerRepeat.ONCE -> R.string.repeat_once
        TimerRepeat.DAILY -> R.string.repeat_daily
        TimerRepeat.WEEKDAYS -> R.string.repeat_weekdays
        TimerRepeat.WEEKENDS -> R.string.repeat_weekends
    }
)

/** 在 API 30 以下把输入框周围文字写入 EditorInfo 的 extras，过长时截取选区附近的内容。 */
fun setInitialSurroundingText(info: EditorInfo, sequence: CharSequence) {
    // From API 30 the platform method is used directly. Everything below is the fallback for older
    // releases.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        info.setInitialSurroundingText(sequence)
        return
    }
    // The initial selection may be stored reversed, with the anchor after the head, so start and
    // end are put in order before use.
    val selStart = info.initialSelStart
    val selEnd = info.initialSelEnd
    val start = if (selStart > selEnd) selEnd else selStart
    val end = if (selStart <= selEnd) selEnd else selStart
    val length = sequence.length
    // A selection outside the text stores no text and a 0..0 selection. This includes the default
    // -1 that EditorInfo uses for an unknown selection.
    if (start < 0 || end > length) {
        setSurroundingText(info, null, 0, 0)
        return
    }
    // The masks drop the flag bits, so a flag set beside a password variation does not hide it.
    val variation = info.inputType and (InputType.TYPE_MASK_CLASS or InputType.TYPE_MASK_VARIATION)
    // 密码类输入（文本、网页、数字密码）不暴露周围文字
    if (variation == (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD) ||
        variation == (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD) ||
        variation == (InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD)
    ) {
        setSurroundingText(info, null, 0, 0)
        return
    }
    // Texts of up to 2048 chars are stored whole, with the selection unchanged.
    if (length <= 2048) {
        setSurroundingText(info, sequence, start, end)
        return
    }
    // Longer texts keep at most 2048 chars around the selection. A selection longer than 1024
    // chars is dropped. The text after the selection gets the budget first, but it is capped so
    // the text before can keep up to 80% of the budget. Example: length 5000 and selection
    // 3000..3010 give budget 2038, afterLength min(1990, 2038 - 1630) = 408, beforeLength 1630 and
    // beforeStart 1370.
    val selLength = end - start
    val keptSelLength = if (selLength > 1024) 0 else selLength
    val afterAvailable = sequence.length - end
    val budget = 2048 - keptSelLength
    var afterLength = min(afterAvailable, budget - min(start, (budget * 0.8).toInt()))
    var beforeLength = min(start, budget - afterLength)
    var beforeStart = start - beforeLength
    // 不拆开代理对
    if (Character.isLowSurrogate(sequence[beforeStart])) {
        beforeStart++
        beforeLength--
    }
    // If the last kept char after the selection is a high surrogate without its pair, it is
    // dropped.
    if (Character.isHighSurrogate(sequence[end + afterLength - 1])) {
        afterLength--
    }
    // Offsets are relative to the stored text: the selection starts after beforeLength chars and,
    // when kept, ends keptSelLength later. In the example above the head is 1630, the end is 1640
    // and the total is 2048.
    val selHeadEnd = beforeLength + keptSelLength
    val totalLength = selHeadEnd + afterLength
    setSurroundingText(
        info,
        if (keptSelLength != selLength) {
            // When the selection was dropped, the text before it and the text after it are joined.
            // Head and end then both equal beforeLength, so the selection shows as a caret at the
            // join.
            TextUtils.concat(
                sequence.subSequence(beforeStart, beforeStart + beforeLength),
                sequence.subSequence(end, afterLength + end)
            )
        } else {
            // Otherwise one contiguous slice starting at beforeStart holds the text before, the
            // selection and the text after.
            sequence.subSequence(beforeStart, totalLength + beforeStart)
        },
        beforeLength,
        selHeadEnd
    )
}

/**
 * Stores the text and selection in EditorInfo.extras under the androidx EditorInfoCompat key
 * names, creating the Bundle when it is absent. A null sequence stores null text, which
 * setInitialSurroundingText pairs with 0, 0 to publish nothing. Non-null text is copied into a
 * SpannableStringBuilder before it is stored.
 */
fun setSurroundingText(info: EditorInfo, sequence: CharSequence?, selectionHead: Int, selectionEnd: Int) {
    if (info.extras == null) {
        info.extras = Bundle()
    }
    val builder = if (sequence != null) SpannableStringBuilder(sequence) else null
    info.extras.putCharSequence("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SURROUNDING_TEXT", builder)
    info.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_HEAD", selectionHead)
    info.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_END", selectionEnd)
}

/** 将矢量路径节点依次绘制到 [target]，保留其原有填充规则。 */
fun toPath(nodes: List<PathNode>, target: Path) {
    // The function works on the platform Path behind the Compose Path, so target must be an
    // AndroidPath or the cast throws. The fill type is read before rewind and written back
    // afterwards, so it survives the reset.
    val androidPath = (target as AndroidPath).internalPath
    val fillType = androidPath.fillType
    androidPath.rewind()
    target.fillType = if (fillType == android.graphics.Path.FillType.EVEN_ODD) PathFillType.EvenOdd else PathFillType.NonZero
    // previous is the node before the current one. Reflective nodes check whether it was a curve
    // or a quadratic before they mirror ctrlX/ctrlY.
    var previous: PathNode = if (nodes.isEmpty()) PathNode.Close else nodes[0]
    // segmentX/Y is the start of the current subpath, where Close returns. currentX/Y is the pen,
    // and ctrlX/Y is the last control point, which only reflections use.
    var segmentX = 0f
    var segmentY = 0f
    var currentX = 0f
    var currentY = 0f
    var ctrlX = 0f
    var ctrlY = 0f
    for (node in nodes) {
        when (node) {
            // Close returns the pen to the subpath start and resets the control point to that
            // point as well.
            PathNode.Close -> {
                androidPath.close()
                currentX = segmentX
                ctrlX = currentX
                currentY = segmentY
                ctrlY = currentY
            }
            is PathNode.MoveTo -> {
                segmentX = node.x
                segmentY = node.y
                androidPath.moveTo(segmentX, segmentY)
                currentX = segmentX
                currentY = segmentY
            }
            is PathNode.RelativeLineTo -> {
                // Line nodes update only the pen. ctrlX/Y keeps its old value, which reflective
                // nodes ignore because they mirror it only when previous is a curve or a
                // quadratic.
                androidPath.rLineTo(node.dx, node.dy)
                currentX += node.dx
                currentY += node.dy
            }
            is PathNode.LineTo -> {
                currentY = node.y
                androidPath.lineTo(node.x, currentY)
                currentX = node.x
            }
            is PathNode.RelativeHorizontalTo -> {
                androidPath.rLineTo(node.dx, 0f)
                currentX += node.dx
            }
            is PathNode.HorizontalTo -> {
                // HorizontalTo keeps the current y, and VerticalTo below keeps the current x.
                androidPath.lineTo(node.x, currentY)
                currentX = node.x
            }
            is PathNode.RelativeVerticalTo -> {
                androidPath.rLineTo(0f, node.dy)
                currentY += node.dy
            }
            is PathNode.VerticalTo -> {
                androidPath.lineTo(currentX, node.y)
                currentY = node.y
            }
            is PathNode.RelativeCurveTo -> {
                androidPath.rCubicTo(node.dx1, node.dy1, node.dx2, node.dy2, node.dx3, node.dy3)
                // Relative control points are made absolute by adding the pen position before the
                // pen moves. This lets the next reflection work in page coordinates.
                ctrlX = node.dx2 + currentX
                ctrlY = node.dy2 + currentY
                currentX += node.dx3
                currentY += node.dy3
            }
            is PathNode.CurveTo -> {
                androidPath.cubicTo(node.x1, node.y1, node.x2, node.y2, node.x3, node.y3)
                ctrlX = node.x2
                ctrlY = node.y2
                currentX = node.x3
                currentY = node.y3
            }
            is PathNode.RelativeReflectiveCurveTo -> {
                // 上一段是曲线时，第一个控制点取上一控制点的镜像
                val reflectX: Float
                val reflectY: Float
                if (previous.isCurve) {
                    // rCubicTo takes relative points, so the mirror is an offset from the pen.
                    // After a curve whose second control point is (4,4) and which ends at (6,6),
                    // the offset is (2,2), the absolute point (8,8).
                    reflectX = currentX - ctrlX
                    reflectY = currentY - ctrlY
                } else {
                    reflectX = 0f
                    reflectY = 0f
                }
                androidPath.rCubicTo(reflectX, reflectY, node.dx1, node.dy1, node.dx2, node.dy2)
                ctrlX = node.dx1 + currentX
                ctrlY = node.dy1 + currentY
                currentX += node.dx2
                currentY += node.dy2
            }
            is PathNode.ReflectiveCurveTo -> {
                if (previous.isCurve) {
                    // The mirrored control point is written into currentX/Y and passed as the
                    // first control point of cubicTo. When previous is not a curve, the pen itself
                    // serves as that point. Example: control (4,4) and pen (6,6) give (8,8). The
                    // pen then moves to the end point.
                    currentX = currentX * 2f - ctrlX
                    currentY = 2f * currentY - ctrlY
                }
                androidPath.cubicTo(currentX, currentY, node.x1, node.y1, node.x2, node.y2)
                ctrlX = node.x1
                ctrlY = node.y1
                currentX = node.x2
                currentY = node.y2
            }
            is PathNode.RelativeMoveTo -> {
                // RelativeMoveTo also starts a new subpath, so segmentX/Y follow the moved pen for
                // a later Close.
                androidPath.rMoveTo(node.dx, node.dy)
                currentX += node.dx
                currentY += node.dy
                segmentX = currentX
                segmentY = currentY
            }
            is PathNode.RelativeQuadTo -> {
                androidPath.rQuadTo(node.dx1, node.dy1, node.dx2, node.dy2)
                ctrlX = node.dx1 + currentX
                ctrlY = node.dy1 + currentY
                currentX += node.dx2
                currentY += node.dy2
            }
            is PathNode.QuadTo -> {
                androidPath.quadTo(node.x1, node.y1, node.x2, node.y2)
                ctrlX = node.x1
                ctrlY = node.y1
                currentX = node.x2
                currentY = node.y2
            }
            is PathNode.RelativeReflectiveQuadTo -> {
                // After a quadratic the control point mirrors the last one; else it is the current point.
                val reflectX = if (previous.isQuad) currentX - ctrlX else 0f
                val reflectY = if (previous.isQuad) currentY - ctrlY else 0f
                androidPath.rQuadTo(reflectX, reflectY, node.dx, node.dy)
                // The absolute control point is stored so that a further reflective quadratic can
                // mirror it again.
                ctrlX = reflectX + currentX
                ctrlY = reflectY + currentY
                currentX += node.dx
                currentY += node.dy
            }
            is PathNode.ReflectiveQuadTo -> {
                // This is the absolute form of the same rule: pen (6,6) after control point (4,4)
                // gives (8,8). With no quadratic before it, the control point is the pen.
                val reflectX = if (previous.isQuad) 2f * currentX - ctrlX else currentX
                val reflectY = if (previous.isQuad) 2f * currentY - ctrlY else currentY
                androidPath.quadTo(reflectX, reflectY, node.x, node.y)
                ctrlX = reflectX
                ctrlY = reflectY
                currentX = node.x
                currentY = node.y
            }
            is PathNode.RelativeArcTo -> {
                // Arcs pass absolute endpoints to arcTo. The control point is then reset to the
                // new pen, because an arc leaves no control point to mirror.
                arcTo(
                    androidPath, currentX, currentY, currentX + node.arcStartDx, currentY + node.arcStartDy,
                    node.horizontalEllipseRadius, node.verticalEllipseRadius, node.theta, node.isMoreThanHalf, node.isPositiveArc
                )
                currentX += node.arcStartDx
                currentY += node.arcStartDy
                ctrlX = currentX
                ctrlY = currentY
            }
            is PathNode.ArcTo -> {
                arcTo(
                    androidPath, currentX, currentY, node.arcStartX, node.arcStartY,
                    node.horizontalEllipseRadius, node.verticalEllipseRadius, node.theta, node.isMoreThanHalf, node.isPositiveArc
                )
                currentX = node.arcStartX
                currentY = node.arcStartY
                ctrlX = currentX
                ctrlY = currentY
            }
        }
        // Every node becomes previous for the next node, whose reflection reads it.
        previous = node
    }
}

/**
 * Adds the elliptical arc from (x0, y0) to (x1, y1) as cubics of at most a quarter turn each. The
 * radii, the x-axis rotation [theta] in degrees and the two flags pick the ellipse and its side, as
 * in SVG; radii too small to span the two points are scaled up, and a zero radius draws a line.
 */
private fun arcTo(
    path: android.graphics.Path, x0: Float, y0: Float, x1: Float, y1: Float,
    rx: Float, ry: Float, theta: Float, largeArc: Boolean, sweep: Boolean,
) {
    // Equal endpoints draw nothing.
    if (x0 == x1 && y0 == y1) return
    // A zero radius gives a straight line. Negative radii are accepted and made positive through
    // abs below.
    if (rx == 0f || ry == 0f) return path.lineTo(x1, y1)
    // theta is in degrees, so it is converted once, and its sine and cosine are reused for both
    // rotations.
    val cosT = cos(Math.toRadians(theta.toDouble()))
    val sinT = sin(Math.toRadians(theta.toDouble()))
    // Half the chord, in the ellipse's own axes.
    val hx = (cosT * (x0 - x1) + sinT * (y0 - y1)) / 2
    val hy = (cosT * (y0 - y1) - sinT * (x0 - x1)) / 2
    // scale grows the radii until the ellipse just reaches both points, and it is 1 when they
    // already fit. Example: endpoints 20 apart horizontally with radii 5 give 100/25 = 4, so scale
    // is 2 and the radii become 10.
    val scale = sqrt(max(1.0, (hx * hx) / (rx * rx) + (hy * hy) / (ry * ry)))
    val a = abs(rx) * scale
    val b = abs(ry) * scale
    // The centre, in those axes and then on the page; of the two ellipses the flags choose one.
    val k = sqrt(max(0.0, (a * a * b * b - a * a * hy * hy - b * b * hx * hx) / (a * a * hy * hy + b * b * hx * hx))) *
        if (largeArc == sweep) -1 else 1
    // k sets the centre's distance from the chord midpoint. It is negative when largeArc equals
    // sweep, which picks the other of the two possible centres. Clamping the radicand at 0 covers
    // the scaled-up case, where the centre sits on the chord midpoint.
    val ox = k * a * hy / b
    val oy = -k * b * hx / a
    // Rotating back by theta and adding the chord midpoint gives page coordinates. Example: (0,0)
    // to (10,10) with radii 10, theta 0, largeArc false and sweep true gives hx = hy = -5, k = 1
    // and centre (0,10).
    val cx = cosT * ox - sinT * oy + (x0 + x1) / 2
    val cy = sinT * ox + cosT * oy + (y0 + y1) / 2
    // Angles are measured on the unit circle after dividing by the radii. In the example the start
    // is atan2(-1, 0) = -π/2 and the end angle is 0, so turn is π/2.
    val start = atan2((hy - oy) / b, (hx - ox) / a)
    var turn = atan2((-hy - oy) / b, (-hx - ox) / a) - start
    // turn is made to match sweep, positive for sweep and negative otherwise, by adding or
    // removing a full turn.
    if (sweep && turn < 0) turn += 2 * PI
    if (!sweep && turn > 0) turn -= 2 * PI
    // The arc is split into pieces of at most a quarter turn each. The example needs one segment,
    // and a turn close to a full circle needs four.
    val segments = ceil(abs(turn) / (PI / 2)).toInt()
    val step = turn / segments
    // The point at angle t on the ellipse, and its derivative in t.
    fun pointX(t: Double) = cx + a * cos(t) * cosT - b * sin(t) * sinT
    fun pointY(t: Double) = cy + a * cos(t) * sinT + b * sin(t) * cosT
    fun tangentX(t: Double) = -a * sin(t) * cosT - b * cos(t) * sinT
    fun tangentY(t: Double) = -a * sin(t) * sinT + b * cos(t) * cosT
    // Each control point lies along the tangent, 4/3 tan(step / 4) of the way.
    val handle = 4.0 / 3.0 * tan(step / 4)
    for (i in 0 until segments) {
        val t0 = start + i * step
        val t1 = t0 + step
        // Each cubic starts where the path already is: (x0, y0) for the first segment and the
        // previous end after that. Only the two handles and the end point are given. For a quarter
        // turn the handle factor is about 0.5523.
        path.cubicTo(
            (pointX(t0) + handle * tangentX(t0)).toFloat(), (pointY(t0) + handle * tangentY(t0)).toFloat(),
            (pointX(t1) - handle * tangentX(t1)).toFloat(), (pointY(t1) - handle * tangentY(t1)).toFloat(),
            pointX(t1).toFloat(), pointY(t1).toFloat()
        )
    }
}

/** 竖向滚动修饰符。 */
fun verticalScrollModifier(modifier: Modifier, state: ScrollState): Modifier =
    modifier.verticalScroll(state)

/** 居中显示的提示文字（空状态等）。 */
@Composable
fun DisplayText(text: String, modifier: Modifier = Modifier) {
    Box(
        modifier = modifier.fillMaxWidth().padding(32.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = text,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}

/**
 * 曲库页：顶栏 / 搜索 / 扫描进度 / 空状态 / 曲目列表 / 分组选择弹窗。
 */
@Composable
fun LibraryScreen(onPlay: (MusicFolder) -> Unit, onMore: (MusicFolder) -> Unit = {}) {
    // state and checked are StateFlows collected as Compose state, so any change to them
    // recomposes the screen.
    val vm: LibraryViewModel = hiltViewModel()
    val state by vm.state.collectAsState()
    val checked by vm.checked.collectAsState()
    val snackbarHostState = remember { SnackbarHostState() }
    val ctx = LocalContext.current
    // showGroupPicker is local UI state. The picker opens from the selection header, and every
    // picker callback closes it.
    var showGroupPicker by remember { mutableStateOf(false) }
    val listState = rememberLazyListState()
    SnackbarMessagesEffect(vm.messages, snackbarHostState)
    // The settings screen is launched for a result so that coming back from it reaches
    // vm.onPermissionResult.
    val permissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result -> vm.onPermissionResult(result) }
    // 回到前台时刷新
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) { vm.onResume() }
    // Selection mode is derived rather than stored. It lasts while checked is non-empty, and any
    // change that empties checked ends it.
    val hasSelection = checked.isNotEmpty()
    // The lambda is remembered per hasSelection value. The first long press calls startCheck, and
    // once something is checked, clicks and long presses call toggleCheck.
    val onToggleCheck: (MusicFolder) -> Unit = remember(hasSelection) {
        { folder -> if (hasSelection) vm.toggleCheck(folder) else vm.startCheck(folder) }
    }
    Box(Modifier.fillMaxSize()) {
        Column(Modifier.fillMaxSize()) {
            /** 顶栏：多选时显示已选数量，否则显示统计与搜索框 */
            if (hasSelection) {
                // Select-all passes state.folders, the folders currently in the list.
                SectionHeader(
                    title = stringResource(R.string.selected_count, checked.size),
                    actions = {
                        IconButton(onClick = { vm.checkAll(state.folders) }) {
                            Icon(Icons.Default.SelectAll, contentDescription = null)
                        }
                        IconButton(onClick = { showGroupPicker = true }) {
                            Icon(Icons.Default.Folder, contentDescription = null)
                        }
                        IconButton(onClick = { vm.clearChecked() }) {
                            Icon(Icons.Default.Close, contentDescription = null)
                        }
                    }
                )
            } else {
                val sizeText = when {
                    // Zero or less shows a dash.
                    state.totalSize <= 0L -> "\u2014"
                    else -> Formatters.formatSize(state.totalSize)
                }
                SectionHeader(
                    title = stringResource(R.string.tab_library),
                    subtitle = stringResource(R.string.library_summary, state.folders.size, sizeText),
                    actions = {
                        SortMenu(state.sort) { vm.setSort(it) }
                        IconButton(onClick = { vm.rescan() }, enabled = !state.isScanning) {
                            Icon(Icons.Default.Refresh, contentDescription = null)
                        }
                    }
                )
                SearchField(
                    value = state.query,
                    onValueChange = { vm.onQueryChange(it) },
                    placeholder = stringResource(R.string.library_search_hint)
                )
            }
            /** 扫描进度 */
            val scan = state.scanProgress
            if (scan.running) {
                // The fraction is scanned / total, so 30 of 120 gives 0.25. With total 0 the bar
                // stays empty instead of dividing by zero.
                LinearProgressBar(if (scan.total > 0) scan.scanned.toFloat() / scan.total else 0f)
                Text(
                    text = stringResource(R.string.scanning) + " " + scan.currentFile,
                    modifier = Modifier.padding(start = 16.dp, top = 4.dp),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.labelSmall
                )
            }
            /** 权限引导 / 空状态 */
            if (state.folders.isEmpty() && !state.scanProgress.running) {
                // The permission card shows only while the guide is due, with no tracks and
                // nothing loading or scanning.
                if (state.showGuide && state.trackCount == 0 && !state.isLoading && !state.isScanning && !state.scanProgress.running) {
                    // The grant action opens this app's details page in system settings, built
                    // from the package name.
                    PermissionCard(
                        permissionDenied = state.permissionDenied,
                        onGrant = {
                            permissionLauncher.launch(
                                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", ctx.packageName, null))
                            )
                        },
                        onRefresh = { vm.rescan() },
                        onDismiss = { vm.dismissPermissionHint() }
                    )
                } else if (state.trackCount > 0) {
                    // Tracks exist but no track is listed. The message depends on whether a
                    // filter is set and the query is blank.
                    val text = if (state.hideGrouped && state.query.isBlank()) {
                        stringResource(R.string.library_empty_all_grouped)
                    } else {
                        stringResource(R.string.library_empty_no_match)
                    }
                    DisplayText(text)
                } else if (state.isScanning) {
                    // This branch is reached with no folders and no tracks while isScanning is set
                    // but scan progress is not running. Otherwise the plain empty message shows.
                    DisplayText(stringResource(R.string.library_empty_scanning))
                } else {
                    DisplayText(stringResource(R.string.library_empty))
                }
            }
            /** 曲目列表 */
            if (state.folders.isNotEmpty()) {
                Box(Modifier.fillMaxSize()) {
                    // The list uses listState so that the scrollbar and the scroll-to-top button
                    // drawn over it read the same position.
                    LazyColumn(modifier = Modifier.fillMaxSize(), state = listState) {
                        // In selection mode a click toggles the track; otherwise it plays
                        // it. A long press always goes through onToggleCheck.
                        items(state.folders) { folder ->
                            FolderRow(
                                folder = folder,
                                checked = folder.path in checked,
                                checkMode = hasSelection,
                                onClick = { if (hasSelection) onToggleCheck(folder) else onPlay(folder) },
                                onLongClick = { onToggleCheck(folder) },
                                onMore = { onMore(folder) }
                            )
                        }
                    }
                    // Both overlays fill the Box and are drawn above the list because they come
                    // after it.
                    ListScrollbar(listState, Modifier.fillMaxSize())
                    ScrollToTopButton(listState, Modifier.fillMaxSize())
                }
            }
        }
        // The snackbar host sits outside the Column, so messages overlay the bottom of the screen
        // instead of taking list space.
        SnackbarHost(snackbarHostState, Modifier.align(Alignment.BottomCenter))
    }
    /** 选择弹窗 */
    if (showGroupPicker) {
        // Picking or creating a group hands off to the view model and closes the dialog.
        // Dismissing only closes it.
        GroupPickerDialog(
            targets = state.targets,
            checkedCount = checked.size,
            onPick = { target ->
                vm.onPickGroup(target)
                showGroupPicker = false
            },
            onCreate = { name ->
                vm.onCreateGroup(name)
                showGroupPicker = false
            },
            onDismiss = { showGroupPicker = false }
        )
    }
}

/**
 * 通用标签芯片。
 *
 * @param text 标签文字
 * @param tone 色调（PRIMARY/ACCENT/MUTED）
 */
@Composable
fun TagChip(text: String, tone: CardTone, modifier: Modifier = Modifier) {
    // The tone picks one theme colour. It is used at full strength for the text and at 12% alpha
    // for the background.
    val colors = MaterialTheme.colorScheme
    val toneColor = when (tone) {
        CardTone.PRIMARY -> colors.primary
        CardTone.ACCENT -> colors.secondary
        CardTone.MUTED -> colors.onSurfaceVariant
    }
    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(7.dp),
        color = toneColor.copy(alpha = 0.12f)
    ) {
        Text(
            text = text,
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 3.dp),
            color = toneColor,
            fontSize = 10.sp,
            fontWeight = FontWeight.Medium
        )
    }
}

/** 进度条（通用组件）：3dp 高的底轨与按比例填充的前景 */
@Composable
fun LinearProgressBar(
    progress: Float,
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colorScheme.primary
) {
    // The outer 3dp track fills the width, and the inner bar takes the clamped fraction of it. So
    // 1.3 draws a full bar and a negative value draws nothing.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(3.dp)
            .background(MaterialTheme.colorScheme.outline, RectangleShape)
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth(progress.coerceIn(0f, 1f))
                .height(3.dp)
                .background(color, RectangleShape)
        )
    }
}

/** 音轨品质标签：有损且无码率时不显示 */
@Composable
fun TrackQualityLabel(track: Track) {
    // A lossy format is always LOSSY. A lossless one is LOSSLESS up to 48000 Hz and 16 bits, and
    // HI_RES when either limit is exceeded. Example: 44100 Hz at 16 bit is LOSSLESS, while 48000
    // Hz at 24 bit is HI_RES.
    val quality = when {
        !track.format.isLossless -> AudioFormat.LOSSY
        track.sampleRate <= 48000 && track.bitDepth <= 16 -> AudioFormat.LOSSLESS
        else -> AudioFormat.HI_RES
    }
    val bitRateKbps = track.bitrateKbps
    // A lossy track with no known bitrate gets no chip at all. A 320 kbps track gets the lossy
    // label filled with 320.
    if (quality == AudioFormat.LOSSY && bitRateKbps <= 0) return
    val label = when (quality) {
        AudioFormat.LOSSLESS -> stringResource(R.string.quality_lossless)
        AudioFormat.HI_RES -> stringResource(R.string.quality_hires)
        AudioFormat.LOSSY -> stringResource(R.string.quality_lossy, bitRateKbps)
    }
    val tone = when (quality) {
        AudioFormat.LOSSLESS -> CardTone.ACCENT
        AudioFormat.HI_RES -> CardTone.PRIMARY
        AudioFormat.LOSSY -> CardTone.MUTED
    }
    TagChip(label, tone)
}

/** 根据左上角偏移和大小求出矩形。 */
fun rectFromOffsetSize(offset: Offset, size: Size): Rect {
    // Right and bottom are offset plus size. Offset (10, 20) with size 30×40 gives Rect(10, 20,
    // 40, 60).
    return Rect(
        offset.x,
        offset.y,
        offset.x + size.width,
        offset.y + size.height
    )
}

/** 列表分隔线（左侧缩进 64dp） */
@Composable
fun DividerLine() {
    // The padding comes before the background, so the 64dp indent on the left stays unpainted.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 64.dp)
            .background(MaterialTheme.colorScheme.outline.copy(alpha = 0.35f), RectangleShape)
            .size(1.dp)
    )
}

/** 读取权限引导卡片 */
@Composable
fun PermissionCard(
    permissionDenied: Boolean,
    onGrant: () -> Unit,
    onRefresh: () -> Unit,
    onDismiss: () -> Unit
) {
    // All button behaviour lives in PermissionActions; this card only supplies the title around
    // it.
    SectionCard(title = stringResource(R.string.library_guide_title)) {
        PermissionActions(permissionDenied, onGrant, onRefresh, onDismiss)
    }
}

/** 排序菜单按钮 */
@Composable
fun SortMenu(current: SortOrder, onSelect: (SortOrder) -> Unit) {
    // expanded is local to each SortMenu. Choosing an entry closes the menu before the choice is
    // reported.
    var expanded by remember { mutableStateOf(false) }
    Box {
        IconButton(onClick = { expanded = true }) {
            Icon(Icons.AutoMirrored.Filled.Sort, contentDescription = null)
        }
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false }
        ) {
            // Every SortOrder entry is listed in declaration order with its own label, and the
            // current one carries a check icon.
            SortOrder.entries.forEach { order ->
                DropdownMenuItem(
                    text = { Text(stringResource(order.labelRes)) },
                    onClick = {
                        expanded = false
                        onSelect(order)
                    },
                    trailingIcon = {
                        if (order == current) {
                            Icon(Icons.Default.Check, contentDescription = null)
                        }
                    }
                )
            }
        }
    }
}

/** 音乐列表项（图标/勾选 + 标题 + 艺术家·专辑 + 品质标签 + 时长 + 歌单标记 + 更多菜单 + 尾部插槽） */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun TrackItem(
    track: Track,
    inPlaylist: Boolean,
    modifier: Modifier = Modifier,
    isSelected: Boolean = false,
    selectionMode: Boolean = false,
    onClick: () -> Unit,
    onLongClick: (() -> Unit)? = null,
    onMore: (() -> Unit)? = null,
    trailing: (@Composable RowScope.() -> Unit)? = null
) {
    // Tracks whose format cannot be decoded stay listed and clickable. They use muted colours for
    // the icon and title and show an unsupported chip in place of the quality chip.
    val playable = track.format.decodable
    Row(
        modifier
            .fillMaxWidth()
            .combinedClickable(onLongClick = onLongClick, onClick = onClick)
            .padding(horizontal = 14.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        /** 左侧圆形徽标：多选且已选时显示对勾 */
        Box(
            modifier = Modifier
                .size(38.dp)
                .clip(CircleShape)
                .background(
                    if (isSelected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.surfaceVariant,
                    RectangleShape
                ),
            contentAlignment = Alignment.Center
        ) {
            // The tick shows only when selection mode is on and the row is selected. A selected
            // row outside selection mode keeps the note icon on the primary background.
            if (selectionMode && isSelected) {
                Text(
                    text = "\u2713",
                    color = MaterialTheme.colorScheme.onPrimary,
                    fontWeight = FontWeight.SemiBold
                )
            } else {
                Icon(
                    Icons.Default.MusicNote,
                    contentDescription = null,
                    modifier = Modifier.size(18.dp),
                    tint = if (!playable) MaterialTheme.colorScheme.outline else MaterialTheme.colorScheme.primary
                )
            }
        }
        Spacer(Modifier.width(12.dp))
        /** 文本区 */
        Column(Modifier.weight(1f)) {
            // A blank title, artist or album falls back to the unknown strings, so the second line
            // always has text on both sides of the middle dot.
            val title = if (track.title.isBlank()) stringResource(R.string.unknown) else track.title
            Text(
                text = title,
                color = if (!playable) MaterialTheme.colorScheme.onSurfaceVariant else MaterialTheme.colorScheme.onSurface,
                fontWeight = FontWeight.Medium,
                maxLines = 1,
                style = MaterialTheme.typography.bodyLarge
            )
            val artist = if (track.artist.isBlank()) stringResource(R.string.unknown_artist) else track.artist
            val album = if (track.album.isBlank()) stringResource(R.string.unknown) else track.album
            Text(
                text = "$artist \u00b7 $album",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                maxLines = 1,
                style = MaterialTheme.typography.bodySmall
            )
        }
        /** 品质标签：不支持的格式显示灰色标签 */
        if (!track.format.decodable) {
            Spacer(Modifier.width(6.dp))
            TagChip(stringResource(R.string.format_unsupported), CardTone.MUTED)
        } else {
            TrackQualityLabel(track)
        }
        Spacer(Modifier.width(8.dp))
        // The duration is always shown. It sits after the quality chip and before the optional
        // playlist mark, more button and trailing slot.
        Text(
            text = Formatters.formatDuration(track.durationMs),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall
        )
        /** 已在歌单中 */
        if (inPlaylist) {
            Spacer(Modifier.width(8.dp))
            Icon(
                Icons.Outlined.PlaylistAddCheck,
                contentDescription = stringResource(R.string.track_in_group),
                modifier = Modifier.size(16.dp),
                tint = MaterialTheme.colorScheme.secondary
            )
        }
        /** 更多菜单 */
        if (onMore != null) {
            // The more button appears only when onMore is given. Likewise, a long press does
            // nothing when onLongClick is null.
            IconButton(onClick = onMore) {
                Icon(Icons.Default.MoreVert, contentDescription = null)
            }
        }
        /** 尾部插槽 */
        if (trailing != null) {
            Spacer(Modifier.width(4.dp))
            trailing()
        }
    }
}

/** 依次执行数据迁移，随后运行所有清理步骤；清理中的异常合并后抛出。 */
suspend fun <T> runMigrations(migrations: List<DataMigration<T>>, dataStore: DataStore<T>) {
    // Clean-up steps are collected during the update and run only after updateData returns, so
    // none of them runs when the update throws.
    val cleanUps = ArrayList<suspend () -> Unit>()
    dataStore.updateData { startingData ->
        var data = startingData
        for (migration in migrations) {
            // Each migration sees the data left by the ones before it. Only migrations whose
            // shouldMigrate returns true are applied and later cleaned up.
            if (migration.shouldMigrate(data)) {
                cleanUps.add { migration.cleanUp() }
                data = migration.migrate(data)
            }
        }
        data
    }
    // Every clean-up runs even if an earlier one fails. The first failure is thrown at the end,
    // with later failures attached as suppressed exceptions.
    var cleanUpFailure: Throwable? = null
    for (cleanUp in cleanUps) {
        try {
            cleanUp()
        } catch (e: Throwable) {
            val failure = cleanUpFailure
            if (failure == null) {
                cleanUpFailure = e
            } else {
                failure.addSuppressed(e)
            }
        }
    }
    cleanUpFailure?.let { throw it }
}

/** 把元素追加到 [builder]：有转换函数时用它，否则按字符序列、字符或 toString 追加。 */
fun appendElement(builder: StringBuilder, element: Any?, transform: ((Any?) -> CharSequence)?) {
    // A transform, when given, is used for every element type. Without one, null goes through the
    // CharSequence overload, which StringBuilder writes as "null", and a Char is appended as a
    // character rather than as its code.
    if (transform != null) {
        builder.append(transform(element))
    } else if (element == null || element is CharSequence) {
        builder.append(element as CharSequence?)
    } else if (element is Char) {
        builder.append(element)
    } else {
        builder.append(element.toString())
    }
}

/**
 * Compares byteCount bytes starting at each offset, and a count of 0 returns true. Both ranges
 * must lie inside their arrays; an index out of range throws from the array access.
 */
fun arrayRangeEquals(aOffset: Int, bOffset: Int, byteCount: Int, a: ByteArray, b: ByteArray): Boolean {
    for (i in 0 until byteCount) {
        if (a[i + aOffset] != b[i + bOffset]) {
            return false
        }
    }
    return true
}

fun checkOffsetAndCount(size: Long, offset: Long, byteCount: Long) {
    // OR-ing offset and byteCount gives a negative value when either one is negative. Testing size
    // - offset < byteCount avoids adding the two. Example: size 10, offset 4 and byteCount 7
    // throws because 6 < 7, while offset 10 with byteCount 0 passes.
    if ((offset or byteCount) < 0L || offset > size || size - offset < byteCount) {
        throw ArrayIndexOutOfBoundsException("size=$size offset=$offset byteCount=$byteCount")
    }
}

/**
 * Only IOException is swallowed, so other exceptions from close still propagate. A null argument
 * does nothing.
 */
fun closeQuietly(closeable: Closeable?) {
    if (closeable != null) {
        try {
            closeable.close()
        } catch (e: IOException) {
            // 关闭失败时忽略
        }
    }
}

/**
 * The raw resource stream is closed here whether the copy succeeds, returns false or throws.
 */
fun copyResourceToFile(file: File, resources: Resources, id: Int): Boolean {
    var stream: InputStream? = null
    try {
        stream = resources.openRawResource(id)
        return copyStreamToFile(file, stream)
    } finally {
        closeQuietly(stream)
    }
}

/**
 * The target file is truncated and rewritten. StrictMode allows disk writes on this thread only
 * during the copy, and the previous policy is restored in finally. The input stream is not closed
 * here; the caller owns it.
 */
fun copyStreamToFile(file: File, stream: InputStream): Boolean {
    val policy = StrictMode.allowThreadDiskWrites()
    var output: FileOutputStream? = null
    try {
        output = FileOutputStream(file, false)
        val buffer = ByteArray(1024)
        while (true) {
            val read = stream.read(buffer)
            if (read == -1) {
                break
            }
            output.write(buffer, 0, read)
        }
        // true is returned only after the whole stream has been written. An IOException is logged
        // and gives false, and whatever was already written stays in the file.
        return true
    } catch (e: IOException) {
        Log.e("TypefaceCompatUtil", "Error copying resource contents to temp file: " + e.message)
        return false
    } finally {
        closeQuietly(output)
        StrictMode.setThreadPolicy(policy)
    }
}

/** 汇总屏幕、Doze、省电、前后台、后台限制与待机桶状态，生成一行诊断文字。 */
fun powerDiagnostics(context: Context): String {
    // Each source is read on its own, with a missing service or failing call leaving a default
    // value, so one failing source does not stop the others.
    val powerManager = runCatching { context.getSystemService(Context.POWER_SERVICE) as? PowerManager }.getOrNull()
    val screen = if (powerManager != null && powerManager.isInteractive) "\u4eae" else "\u706d"
    val doze = powerManager?.isDeviceIdleMode ?: false
    val powerSave = powerManager?.isPowerSaveMode ?: false
    // isAppInForeground is only read here, so the text reflects whatever value was last written to
    // it.
    val ui = if (isAppInForeground) "\u524d\u53f0" else "\u540e\u53f0"
    var backgroundRestricted = false
    // Background restriction is read only on API 28 and up, and counts as off on older releases.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        if (activityManager != null) {
            backgroundRestricted = runCatching { activityManager.isBackgroundRestricted }.getOrDefault(false)
        }
    }
    val restriction = if (backgroundRestricted) "\u5f00" else "\u5173"
    val usageStatsManager = context.getSystemService(Context.USAGE_STATS_SERVICE) as? UsageStatsManager
    var bucket = "\u672a\u77e5"
    if (usageStatsManager != null) {
        bucket = runCatching {
            // The bucket number is turned into a label. Two raw numbers are matched alongside the
            // named constants, and any other value is shown with its number in parentheses.
            when (val standbyBucket = usageStatsManager.appStandbyBucket) {
                5 -> "\u8c41\u514d\uff08\u4e0d\u53d7\u5f85\u673a\u9650\u5236\uff09"
                UsageStatsManager.STANDBY_BUCKET_ACTIVE -> "\u6d3b\u8dc3"
                UsageStatsManager.STANDBY_BUCKET_WORKING_SET -> "\u5e38\u7528"
                UsageStatsManager.STANDBY_BUCKET_FREQUENT -> "\u7ecf\u5e38"
                UsageStatsManager.STANDBY_BUCKET_RARE -> "\u5f88\u5c11"
                UsageStatsManager.STANDBY_BUCKET_RESTRICTED -> "\u53d7\u9650\uff08\u95f9\u949f\u4f1a\u88ab\u6263\u4f4f\uff09"
                50 -> "\u4ece\u4e0d"
                else -> "\u5176\u4ed6($standbyBucket)"
            }
        }.getOrDefault(bucket)
    }
    // The result is one line of label=value pairs separated by spaces. The Doze and power-save
    // flags print as true or false.
    return "\u5c4f\u5e55=" + screen + " Doze=" + doze + " \u7701\u7535=" + powerSave + " \u754c\u9762=" + ui +
            " \u540e\u53f0\u9650\u5236=" + restriction + " \u5f85\u673a\u6876=" + bucket
}

/** API 28 以下：把按键事件先交给捕获了该键的视图处理。 */
fun dispatchUnhandledKeyEventBeforeHierarchy(view: View, event: KeyEvent): Boolean {
    // From API 28 the helper does nothing and reports the event as not handled.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        return false
    }
    // Each view's UnhandledKeyEventManager is kept in a view tag and created on first use.
    val manager = view.getTag(2131362024) as UnhandledKeyEventManager?
        ?: UnhandledKeyEventManager().also { view.setTag(2131362024, it) }
    val lastDispatched = manager.lastDispatchedPreViewKeyEvent
    // The same KeyEvent object seen twice in a row is ignored. The comparison is by identity
    // through a weak reference, so the event is not kept alive.
    if (lastDispatched != null && lastDispatched.get() === event) {
        return false
    }
    manager.lastDispatchedPreViewKeyEvent = WeakReference(event)
    var capturedKeys = manager.capturedKeys
    if (capturedKeys == null) {
        capturedKeys = SparseArray()
        manager.capturedKeys = capturedKeys
    }
    var receiver: WeakReference<View>? = null
    // On ACTION_UP the capture for that key is delivered once and then removed. Other actions look
    // it up without removing it.
    if (event.action == KeyEvent.ACTION_UP) {
        val index = capturedKeys.indexOfKey(event.keyCode)
        if (index >= 0) {
            receiver = capturedKeys.valueAt(index)
            capturedKeys.removeAt(index)
        }
    }
    if (receiver == null) {
        receiver = capturedKeys.get(event.keyCode)
    }
    if (receiver == null) {
        return false
    }
    val target = receiver.get()
    // Listeners stored in the target's tag are asked from the last added to the first, stopping at
    // the first one that handles the event. A target that is gone or detached receives nothing.
    if (target != null && target.isAttachedToWindow) {
        val listeners = target.getTag(2131362025) as ArrayList<*>?
        if (listeners != null) {
            for (i in listeners.size - 1 downTo 0) {
                if ((listeners[i] as ViewCompat.OnUnhandledKeyEventListenerCompat).onUnhandledKeyEvent(target, event)) {
                    break
                }
            }
        }
    }
    // true is returned whenever a capture existed for the key, even if the target was gone or no
    // listener handled the event.
    return true
}

/** 分发按键事件；API 28 以下为 Activity 与 Dialog 补上菜单键与按键监听的处理。 */
@Suppress("INVISIBLE_REFERENCE")
fun dispatchKeyEvent(
    component: KeyEventDispatcher.Component?,
    root: View?,
    callback: Window.Callback?,
    event: KeyEvent
): Boolean {
    // Without a component there is nothing to dispatch to, so the event is reported as not
    // handled.
    if (component == null) {
        return false
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        // On API 28 and up the component's own dispatch is used, so the steps below run only on
        // older releases.
        return component.superDispatchKeyEvent(event)
    }
    if (callback is Activity) {
        // For an Activity the order is: user-interaction notice, the action bar's menu-key
        // handler, the window, unhandled-key listeners on the decor view, and then the Activity's
        // own key callbacks.
        callback.onUserInteraction()
        val window = callback.window
        if (window.hasFeature(Window.FEATURE_ACTION_BAR)) {
            val actionBar = callback.actionBar
            if (event.keyCode == KeyEvent.KEYCODE_MENU && actionBar != null) {
                // The reflective lookup happens once per process. The flag is set even when the
                // method is missing, and the Method found on the first ActionBar class is reused
                // afterwards.
                if (!actionBarFieldsFetched) {
                    try {
                        actionBarOnMenuKeyMethod = actionBar.javaClass.getMethod("onMenuKeyEvent", KeyEvent::class.java)
                    } catch (e: NoSuchMethodException) {
                        // 此 ActionBar 不提供该方法
                    }
                    actionBarFieldsFetched = true
                }
                var handled = false
                val method = actionBarOnMenuKeyMethod
                if (method != null) {
                    try {
                        // A null result or a failed invocation counts as not handled, so the key
                        // falls through to the window.
                        val result = method.invoke(actionBar, event)
                        if (result != null) {
                            handled = result as Boolean
                        }
                    } catch (e: IllegalAccessException) {
                        // 调用失败时视为未处理
                    } catch (e: InvocationTargetException) {
                        // 调用失败时视为未处理
                    }
                }
                if (handled) {
                    return true
                }
            }
        }
        if (window.superDispatchKeyEvent(event)) {
            return true
        }
        val decorView = window.decorView
        if (ViewCompat.dispatchUnhandledKeyEventBeforeCallback(decorView, event)) {
            return true
        }
        // event.dispatch calls the Activity's onKeyDown, onKeyUp and related callbacks, with the
        // decor view's dispatcher state tracking long presses.
        return event.dispatch(callback, decorView?.keyDispatcherState, callback)
    }
    if (callback is Dialog) {
        // For a Dialog, the mOnKeyListener field is looked up by reflection once. A missing field
        // or an access failure leaves the listener null, and a listener that returns true ends
        // dispatch.
        if (!dialogFieldsFetched) {
            try {
                val field = Dialog::class.java.getDeclaredField("mOnKeyListener")
                dialogKeyListenerField = field
                field.isAccessible = true
            } catch (e: NoSuchFieldException) {
                // 此系统版本没有该字段
            }
            dialogFieldsFetched = true
        }
        val field = dialogKeyListenerField
        val listener: DialogInterface.OnKeyListener? = if (field != null) {
            try {
                field.get(callback) as DialogInterface.OnKeyListener?
            } catch (e: IllegalAccessException) {
                null
            }
        } else {
            null
        }
        if (listener != null && listener.onKey(callback, event.keyCode, event)) {
            return true
        }
        // After the listener, dialogs go through the same window, unhandled-listener and callback
        // steps as activities.
        val window = callback.window!!
        if (window.superDispatchKeyEvent(event)) {
            return true
        }
        val decorView = window.decorView
        if (ViewCompat.dispatchUnhandledKeyEventBeforeCallback(decorView, event)) {
            return true
        }
        return event.dispatch(callback, decorView?.keyDispatcherState, callback)
    }
    // For any other callback, unhandled-key listeners on root are tried first, then the
    // component's own dispatch.
    return (root != null && ViewCompat.dispatchUnhandledKeyEventBeforeCallback(root, event)) ||
            component.superDispatchKeyEvent(event)
}

/** 默认显示屏是否为 HDR 且支持杜比视界。 */
fun isDolbyVisionDisplay(context: Context): Boolean {
    // Only the default display is checked. It must report HDR and list Dolby Vision among its HDR
    // types; otherwise the result is false, including when the display manager is unavailable.
    val displayManager = context.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager?
    val display = displayManager?.getDisplay(Display.DEFAULT_DISPLAY)
    if (display != null && display.isHdr) {
        for (type in display.hdrCapabilities.supportedHdrTypes) {
            if (type == Display.HdrCapabilities.HDR_TYPE_DOLBY_VISION) {
                return true
            }
        }
        return false
    }
    return false
}

/** 歌曲数与专辑数的计数文字 */
@Composable
fun formatCountLabel(songCount: Int, albumCount: Int): String = when {
    // Both counts zero picks the empty text, both positive picks the combined text, and songs only
    // picks the song text. Every other case, such as 0 songs and 3 albums, picks the album text.
    songCount == 0 && albumCount == 0 -> stringResource(2131755105)
    songCount > 0 && albumCount > 0 -> stringResource(2131755100, songCount, albumCount)
    songCount > 0 -> stringResource(2131755099, songCount)
    else -> stringResource(2131755102, albumCount)
}

/** 通过反射读取系统的 emoji 一致性集合；不可用或内容不符时返回空集合。 */
fun getEmojiConsistencySet(): Set<*> {
    // Any failure gives an empty set, such as a class or method missing on this release. A null
    // result does too.
    return try {
        val result = Class.forName("android.text.EmojiConsistency").getMethod("getEmojiConsistencySet")
            .invoke(null) ?: return Collections.emptySet<Any>()
        val set = result as Set<*>
        // The set is returned only if every element is an IntArray; a single element of another
        // type makes the whole result empty.
        for (item in set) {
            if (item !is IntArray) {
                return Collections.emptySet<Any>()
            }
        }
        set
    } catch (e: Throwable) {
        Collections.emptySet<Any>()
    }
}

/** 在缓存目录中创建一个新的临时字体文件，最多尝试 100 个文件名。 */
fun getTempFile(context: Context): File? {
    // Returns null when the app has no cache directory, or when all 100 names are already taken or
    // fail.
    val cacheDir = context.cacheDir ?: return null
    // The process and thread ids in the prefix keep names from different processes and threads
    // apart, and the leading dot makes the file name hidden.
    val prefix = ".font" + android.os.Process.myPid() + "-" + android.os.Process.myTid() + "-"
    for (i in 0 until 100) {
        val file = File(cacheDir, prefix + i)
        try {
            // createNewFile returns false for an existing file, so a returned file was created by
            // this call.
            if (file.createNewFile()) {
                return file
            }
        } catch (e: IOException) {
            // 尝试下一个文件名
        }
    }
    return null
}

/** 横向滚动修饰符。 */
fun horizontalScrollModifier(modifier: Modifier, state: ScrollState): Modifier =
    modifier.horizontalScroll(state)

/** 以只读方式把 [uri] 指向的文件映射到内存；失败时返回 null。 */
fun mmap(context: Context, uri: Uri): MappedByteBuffer? {
    val contentResolver = context.contentResolver
    return try {
        // The descriptor and stream are closed when their blocks end, but a mapping stays valid
        // after its channel is closed, so the buffer can be used later. A null descriptor returns
        // null and still passes through use.
        contentResolver.openFileDescriptor(uri, "r", null).use { descriptor ->
            if (descriptor == null) {
                return null
            }
            FileInputStream(descriptor.fileDescriptor).use { stream ->
                val channel = stream.channel
                // The whole file is mapped read-only from offset 0. An IOException, including a
                // missing file, gives null.
                val size = channel.size()
                channel.map(FileChannel.MapMode.READ_ONLY, 0L, size)
            }
        }
    } catch (e: IOException) {
        null
    }
}
