// Stands in for Compose Foundation (androidx.compose.foundation): Image adds an image node; clickable,
// toggleable and selectable give a node its click handler; background, border and scrolling are
// recorded only.
package androidx.compose.foundation

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.PlainElement
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.VectorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.emitNode
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.Dp

/** The element that makes a node pressable. */
class ClickableElement(val enabled: Boolean, val onClick: () -> Unit, val onLongClick: (() -> Unit)? = null) : Modifier.Element

fun Modifier.clickable(
    enabled: Boolean = true,
    onClickLabel: String? = null,
    role: Role? = null,
    onClick: () -> Unit
): Modifier = then(ClickableElement(enabled, onClick))

fun Modifier.clickable(
    interactionSource: MutableInteractionSource?,
    indication: Indication?,
    enabled: Boolean = true,
    onClickLabel: String? = null,
    role: Role? = null,
    onClick: () -> Unit
): Modifier = then(ClickableElement(enabled, onClick))

fun Modifier.combinedClickable(
    interactionSource: MutableInteractionSource?,
    indication: Indication?,
    enabled: Boolean = true,
    onClickLabel: String? = null,
    role: Role? = null,
    onLongClickLabel: String? = null,
    onLongClick: (() -> Unit)? = null,
    onDoubleClick: (() -> Unit)? = null,
    onClick: () -> Unit
): Modifier = then(ClickableElement(enabled, onClick, onLongClick))

/** Draws press feedback; the stand-in draws none. */
interface Indication

fun Modifier.background(color: Color, shape: Shape = RectangleShape): Modifier = then(PlainElement("background", listOf(color, shape)))
fun Modifier.background(brush: Brush, shape: Shape = RectangleShape, alpha: Float = 1f): Modifier = then(PlainElement("background", listOf(brush, shape)))
fun Modifier.border(border: BorderStroke, shape: Shape = RectangleShape): Modifier = then(PlainElement("border", listOf(border, shape)))
fun Modifier.border(width: Dp, color: Color, shape: Shape = RectangleShape): Modifier = then(PlainElement("border", listOf(width, color, shape)))
fun Modifier.border(width: Dp, brush: Brush, shape: Shape): Modifier = then(PlainElement("border", listOf(width, brush, shape)))

fun BorderStroke(width: Dp, color: Color) = BorderStroke(width, androidx.compose.ui.graphics.SolidColor(color))

fun Modifier.focusable(enabled: Boolean = true, interactionSource: MutableInteractionSource? = null): Modifier =
    then(PlainElement("focusable"))

/** Adds an image node; [contentDescription] is what the start shows for it. */
@Composable
fun Image(
    painter: Painter,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Fit,
    alpha: Float = 1f,
    colorFilter: ColorFilter? = null
) {
    emitNode(LayoutNode.IMAGE, modifier, { this.contentDescription = contentDescription })
}

@Composable
fun Image(
    imageVector: ImageVector,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Fit,
    alpha: Float = 1f,
    colorFilter: ColorFilter? = null
) = Image(VectorPainter(imageVector), contentDescription, modifier, alignment, contentScale, alpha, colorFilter)

@Composable
fun Image(
    bitmap: ImageBitmap,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Fit,
    alpha: Float = 1f,
    colorFilter: ColorFilter? = null
) = Image(BitmapPainter(bitmap), contentDescription, modifier, alignment, contentScale, alpha, colorFilter)

/** A drawing area; nothing is drawn. */
@Composable
fun Canvas(modifier: Modifier, onDraw: androidx.compose.ui.graphics.drawscope.DrawScope.() -> Unit) {
    emitNode(LayoutNode.LAYOUT, modifier)
}

/** Scroll position of a scrollable column or row. */
class ScrollState(initial: Int) {
    private val position = mutableIntStateOf(initial)
    val value: Int get() = position.intValue
    private val max = mutableIntStateOf(Int.MAX_VALUE)
    var maxValue: Int
        get() = max.intValue
        set(v) { max.intValue = v }
    suspend fun scrollTo(value: Int): Float {
        position.intValue = value
        return value.toFloat()
    }
    suspend fun animateScrollTo(value: Int, animationSpec: Any? = null) {
        position.intValue = value
    }
    /** Shrunk names: l() is the position, m() scrolls back to the top. */
    fun l(): Int = value
    suspend fun m() {
        scrollTo(0)
    }
}

@Composable
fun rememberScrollState(initial: Int = 0): ScrollState = remember { ScrollState(initial) }

fun Modifier.verticalScroll(state: ScrollState, enabled: Boolean = true, flingBehavior: Any? = null, reverseScrolling: Boolean = false): Modifier =
    then(PlainElement("verticalScroll", listOf(state)))

fun Modifier.horizontalScroll(state: ScrollState, enabled: Boolean = true, flingBehavior: Any? = null, reverseScrolling: Boolean = false): Modifier =
    then(PlainElement("horizontalScroll", listOf(state)))

@RequiresOptIn
annotation class ExperimentalFoundationApi

