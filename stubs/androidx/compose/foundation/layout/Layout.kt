// Stands in for Compose Foundation's layouts (androidx.compose.foundation.layout): Column, Row and Box
// add a container node holding their children's nodes; sizes, padding and arrangement are recorded only.
package androidx.compose.foundation.layout

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.PlainElement
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.emitNode
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

/** What a column's content may use. */
interface ColumnScope {
    fun Modifier.weight(weight: Float, fill: Boolean = true): Modifier = plainOf("weight", weight)
    fun Modifier.align(alignment: Alignment.Horizontal): Modifier = plainOf("align", alignment)

    companion object : ColumnScope {
        /** weight(scope, modifier, weight) in compiled form */
        @JvmStatic
        fun a(scope: Any?, modifier: Modifier, weight: Float): Modifier = modifier.plainOf("weight", weight)
    }
}

/** What a row's content may use. */
interface RowScope {
    fun Modifier.weight(weight: Float, fill: Boolean = true): Modifier = plainOf("weight", weight)
    fun Modifier.align(alignment: Alignment.Vertical): Modifier = plainOf("align", alignment)
    /** [align] with a vertical alignment under its shrunk type. */
    fun Modifier.align(alignment: androidx.compose.ui.l_2): Modifier = plainOf("align", alignment)

    companion object : RowScope
}

interface BoxScope {
    fun Modifier.align(alignment: Alignment): Modifier = plainOf("align", alignment)
    fun Modifier.matchParentSize(): Modifier = plainOf("matchParentSize")

    /** The scope every Box hands its content; also the shrunk z_2 that compiled content lambdas cast it to. */
    companion object : z_2
}

interface BoxWithConstraintsScope : BoxScope {
    val constraints: Constraints
    val minWidth: Dp
    val maxWidth: Dp
    val minHeight: Dp
    val maxHeight: Dp
}

/** The scope BoxWithConstraints hands its content (shrunk d0_2): the box's constraints, packed in [c] as compiled code reads them. */
class d0_2(@JvmField val c: Long, override val maxWidth: Dp, override val maxHeight: Dp) : BoxWithConstraintsScope, BoxScope by BoxScope {
    override val constraints get() = Constraints(c)
    override val minWidth get() = 0.dp
    override val minHeight get() = 0.dp
}

internal fun Modifier.plainOf(name: String, vararg values: Any?): Modifier = then(PlainElement(name, values.toList()))

@Composable
inline fun Column(
    modifier: Modifier = Modifier,
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    crossinline content: ColumnScope.() -> Unit
) {
    emitNode("column", modifier) { ColumnScope.content() }
}

@Composable
inline fun Row(
    modifier: Modifier = Modifier,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    verticalAlignment: Alignment.Vertical = Alignment.Top,
    crossinline content: RowScope.() -> Unit
) {
    emitNode("row", modifier) { RowScope.content() }
}

@Composable
inline fun Box(
    modifier: Modifier = Modifier,
    contentAlignment: Alignment = Alignment.TopStart,
    propagateMinConstraints: Boolean = false,
    crossinline content: BoxScope.() -> Unit
) {
    emitNode("box", modifier) { BoxScope.content() }
}

@Composable
fun Box(modifier: Modifier) {
    emitNode("box", modifier)
}

@Composable
fun BoxWithConstraints(
    modifier: Modifier = Modifier,
    contentAlignment: Alignment = Alignment.TopStart,
    propagateMinConstraints: Boolean = false,
    content: BoxWithConstraintsScope.() -> Unit
) {
    val metrics = androidx.compose.ui.platform.LocalContext.current.resources.displayMetrics
    val widthDp = Dp(metrics.widthPixels / metrics.density)
    val heightDp = Dp(metrics.heightPixels / metrics.density)
    val scope = d0_2(Constraints(0, metrics.widthPixels, 0, metrics.heightPixels).packed, widthDp, heightDp)
    emitNode("box", modifier) { scope.content() }
}

@Composable
fun Spacer(modifier: Modifier) {
    emitNode(LayoutNode.LAYOUT, modifier)
}

@ExperimentalLayoutApi
@Composable
inline fun FlowRow(
    modifier: Modifier = Modifier,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    maxItemsInEachRow: Int = Int.MAX_VALUE,
    crossinline content: RowScope.() -> Unit
) {
    emitNode("row", modifier) { RowScope.content() }
}

@RequiresOptIn
annotation class ExperimentalLayoutApi

/** How children are spaced along a row or column. */
object Arrangement {
    interface Horizontal {
        val spacing: Dp get() = 0.dp
    }

    interface Vertical {
        val spacing: Dp get() = 0.dp
    }

    interface HorizontalOrVertical : Horizontal, Vertical {
        override val spacing: Dp get() = 0.dp
    }

    private class Named(val name: String, override val spacing: Dp = 0.dp) : HorizontalOrVertical

    val Start: Horizontal = Named("Start")
    val End: Horizontal = Named("End")
    val Top: Vertical = Named("Top")
    val Bottom: Vertical = Named("Bottom")
    val Center: HorizontalOrVertical = Named("Center")
    val SpaceEvenly: HorizontalOrVertical = Named("SpaceEvenly")
    val SpaceBetween: HorizontalOrVertical = Named("SpaceBetween")
    val SpaceAround: HorizontalOrVertical = Named("SpaceAround")
    fun spacedBy(space: Dp): HorizontalOrVertical = Named("spacedBy", space)
    fun spacedBy(space: Dp, alignment: Alignment.Horizontal): Horizontal = Named("spacedBy", space)
    fun spacedBy(space: Dp, alignment: Alignment.Vertical): Vertical = Named("spacedBy", space)

    // Shrunk names compiled callers read.
    @JvmField val a: AnyArrangement = l_2.a
    @JvmField val b: AnyArrangement = l_2.b
    @JvmField val d: AnyArrangement = l_2.d
    @JvmField val e: AnyArrangement = l_2.e
    @JvmField val f: AnyArrangement = l_2.f
    @JvmField val h: AnyArrangement = l_2.h
    @JvmField val i: AnyArrangement = l_2.i
    @JvmStatic fun g(space: Float): AnyArrangement = l_2.g(space)

    object Absolute {
        val Left: Horizontal = Named("Left")
        val Right: Horizontal = Named("Right")
        val Center: Horizontal = Named("Center")
        val SpaceBetween: Horizontal = Named("SpaceBetween")
        fun spacedBy(space: Dp): HorizontalOrVertical = Named("spacedBy", space)
    }
}

/** Padding on each side. */
@Stable
interface PaddingValues {
    fun calculateTopPadding(): Dp
    fun calculateBottomPadding(): Dp
}

private data class PaddingValuesImpl(val start: Dp, val top: Dp, val end: Dp, val bottom: Dp) : PaddingValues {
    override fun calculateTopPadding() = top
    override fun calculateBottomPadding() = bottom
}

fun PaddingValues(all: Dp): PaddingValues = PaddingValuesImpl(all, all, all, all)
fun PaddingValues(horizontal: Dp = 0.dp, vertical: Dp = 0.dp): PaddingValues = PaddingValuesImpl(horizontal, vertical, horizontal, vertical)
fun PaddingValues(start: Dp = 0.dp, top: Dp = 0.dp, end: Dp = 0.dp, bottom: Dp = 0.dp): PaddingValues = PaddingValuesImpl(start, top, end, bottom)

fun Modifier.padding(all: Dp): Modifier = plainOf("padding", all)
fun Modifier.padding(horizontal: Dp = 0.dp, vertical: Dp = 0.dp): Modifier = plainOf("padding", horizontal, vertical)
fun Modifier.padding(start: Dp = 0.dp, top: Dp = 0.dp, end: Dp = 0.dp, bottom: Dp = 0.dp): Modifier = plainOf("padding", start, top, end, bottom)
fun Modifier.padding(paddingValues: PaddingValues): Modifier = plainOf("padding", paddingValues)
fun Modifier.absolutePadding(left: Dp = 0.dp, top: Dp = 0.dp, right: Dp = 0.dp, bottom: Dp = 0.dp): Modifier = plainOf("padding", left, top, right, bottom)
fun Modifier.size(size: Dp): Modifier = plainOf("size", size)
fun Modifier.size(width: Dp, height: Dp): Modifier = plainOf("size", width, height)
fun Modifier.size(size: androidx.compose.ui.unit.DpSize): Modifier = plainOf("size", size)
fun Modifier.width(width: Dp): Modifier = plainOf("width", width)
fun Modifier.height(height: Dp): Modifier = plainOf("height", height)
fun Modifier.width(intrinsicSize: IntrinsicSize): Modifier = plainOf("width", intrinsicSize)
fun Modifier.height(intrinsicSize: IntrinsicSize): Modifier = plainOf("height", intrinsicSize)
fun Modifier.requiredWidth(width: Dp): Modifier = plainOf("requiredWidth", width)
fun Modifier.fillMaxWidth(fraction: Float = 1f): Modifier = plainOf("fillMaxWidth", fraction)
fun Modifier.fillMaxHeight(fraction: Float = 1f): Modifier = plainOf("fillMaxHeight", fraction)
fun Modifier.fillMaxSize(fraction: Float = 1f): Modifier = plainOf("fillMaxSize", fraction)
fun Modifier.wrapContentWidth(align: Alignment.Horizontal = Alignment.CenterHorizontally, unbounded: Boolean = false): Modifier = plainOf("wrapContentWidth")
fun Modifier.wrapContentHeight(align: Alignment.Vertical = Alignment.CenterVertically, unbounded: Boolean = false): Modifier = plainOf("wrapContentHeight")
fun Modifier.wrapContentSize(align: Alignment = Alignment.Center, unbounded: Boolean = false): Modifier = plainOf("wrapContentSize")
fun Modifier.heightIn(min: Dp = Dp.Unspecified, max: Dp = Dp.Unspecified): Modifier = plainOf("heightIn", min, max)
fun Modifier.widthIn(min: Dp = Dp.Unspecified, max: Dp = Dp.Unspecified): Modifier = plainOf("widthIn", min, max)
fun Modifier.defaultMinSize(minWidth: Dp = Dp.Unspecified, minHeight: Dp = Dp.Unspecified): Modifier = plainOf("defaultMinSize")
fun Modifier.aspectRatio(ratio: Float, matchHeightConstraintsFirst: Boolean = false): Modifier = plainOf("aspectRatio", ratio)
fun Modifier.offset(x: Dp = 0.dp, y: Dp = 0.dp): Modifier = plainOf("offset", x, y)
fun Modifier.offset(offset: androidx.compose.ui.unit.Density.() -> androidx.compose.ui.unit.IntOffset): Modifier = plainOf("offset", offset)
fun Modifier.navigationBarsPadding(): Modifier = plainOf("navigationBarsPadding")
fun Modifier.statusBarsPadding(): Modifier = plainOf("statusBarsPadding")
fun Modifier.systemBarsPadding(): Modifier = plainOf("systemBarsPadding")
fun Modifier.imePadding(): Modifier = plainOf("imePadding")
fun Modifier.windowInsetsPadding(insets: WindowInsets): Modifier = plainOf("windowInsetsPadding")

enum class IntrinsicSize { Min, Max }

/** Window insets; zero under the host. */
interface WindowInsets {
    companion object
}

private object NoInsets : WindowInsets

val WindowInsets.Companion.navigationBars: WindowInsets get() = NoInsets
val WindowInsets.Companion.statusBars: WindowInsets get() = NoInsets

fun WindowInsets.asPaddingValues(): PaddingValues = PaddingValues(0.dp)
