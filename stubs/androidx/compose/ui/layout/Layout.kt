// Stands in for Compose UI's layout (androidx.compose.ui.layout): content scales, custom layouts (their
// children join the tree; nothing is measured) and position callbacks (never called).
package androidx.compose.ui.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.PlainElement
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.emitNode

interface ContentScale {
    companion object {
        @JvmField val Crop: ContentScale = Named("Crop")
        @JvmField val Fit: ContentScale = Named("Fit")
        @JvmField val FillHeight: ContentScale = Named("FillHeight")
        @JvmField val FillWidth: ContentScale = Named("FillWidth")
        @JvmField val Inside: ContentScale = Named("Inside")
        @JvmField val None: ContentScale = Named("None")
        @JvmField val FillBounds: ContentScale = Named("FillBounds")

        /** The companion under the second name compiled Java reads it by. */
        @JvmField val Companion_2: Any = this

        // The scales under their shrunk getter names. Nothing is drawn, so each only has to be a scale: a (backgrounds
        // and product images filling a box) and d (full-width images) read as Crop and FillWidth, the others as the
        // remaining scales in turn.
        fun a(): ContentScale = Crop
        fun b(): ContentScale = FillBounds
        @JvmField val b: ContentScale = FillBounds
        fun c(): ContentScale = Inside
        fun d(): ContentScale = FillWidth
        fun e(): ContentScale = Fit
        fun f(): ContentScale = None
    }

    private class Named(val name: String) : ContentScale
}

/** Where a node sits; the stand-in places nothing, so all is zero. */
interface LayoutCoordinates {
    val size: androidx.compose.ui.unit.IntSize
}

/** LayoutCoordinates under its shrunk name: z() is its packed size (width high 32 bits, height low). */
interface n0_2 : LayoutCoordinates {
    fun z(): Long = size.packed
}

fun Modifier.onGloballyPositioned(onGloballyPositioned: (LayoutCoordinates) -> Unit): Modifier =
    then(PlainElement("onGloballyPositioned", listOf(onGloballyPositioned)))

fun Modifier.onSizeChanged(onSizeChanged: (androidx.compose.ui.unit.IntSize) -> Unit): Modifier =
    then(PlainElement("onSizeChanged", listOf(onSizeChanged)))

/** A layout with its own measuring; its children join the tree. */
fun Layout(content: () -> Unit, modifier: Modifier = Modifier, measurePolicy: Any?) {
    emitNode(LayoutNode.LAYOUT, modifier) { content() }
}

/** How a layout measures its children; the stand-in measures nothing. */
interface MeasurePolicy

/** Something a layout measures. */
interface Measurable {
    fun measure(constraints: androidx.compose.ui.unit.Constraints): Placeable
}

/** A measured child; placing it does nothing. */
abstract class Placeable {
    open val width: Int get() = 0
    open val height: Int get() = 0

    /** Where children are placed. */
    interface PlacementScope {
        fun Placeable.place(x: Int, y: Int) {}
        fun Placeable.placeRelative(x: Int, y: Int) {}

        companion object {
            /** place in compiled form: places [placeable] at ([x], [y]) in [scope]. */
            @JvmStatic fun p(x: Int, placeable: Placeable, y: Int, scope: PlacementScope) = with(scope) { placeable.place(x, y) }
        }
    }
}

interface MeasureResult {
    val width: Int
    val height: Int
}

/** What a layout block may use. */
interface MeasureScope : androidx.compose.ui.unit.Density {
    /** The layout's direction; the stand-in lays out left to right. */
    val layoutDirection: androidx.compose.ui.unit.LayoutDirection get() = androidx.compose.ui.unit.LayoutDirection.Ltr

    fun layout(width: Int, height: Int, alignmentLines: Map<Any, Int> = emptyMap(), placementBlock: Placeable.PlacementScope.() -> Unit): MeasureResult =
        object : MeasureResult {
            override val width = width
            override val height = height
        }
}

/** A layout modifier; its measuring is not run. */
fun Modifier.layout(measure: MeasureScope.(Measurable, androidx.compose.ui.unit.Constraints) -> MeasureResult): Modifier =
    then(PlainElement("layout", listOf(measure)))

fun LayoutCoordinates.boundsInWindow(): androidx.compose.ui.geometry.Rect = androidx.compose.ui.geometry.Rect.Zero

/** MeasurePolicy under its shrunk name, as compiled callers hold box policies. */
interface l1_2 : MeasurePolicy

/** Layout helpers in compiled form; nothing is placed, so positions are zero. */
object o0_2 {
    /** onGloballyPositioned(modifier, block) */
    @JvmStatic fun j(modifier: androidx.compose.ui.w_2?, onPositioned: Any?): Modifier =
        (modifier as? Modifier ?: Modifier).then(PlainElement("onGloballyPositioned", listOf(onPositioned)))

    /** layoutId(modifier, id) */
    @JvmStatic fun i(modifier: androidx.compose.ui.w_2?, layoutId: Any?): Modifier =
        (modifier as? Modifier ?: Modifier).then(PlainElement("layoutId", listOf(layoutId)))

    /** boundsInWindow / boundsInRoot */
    @JvmStatic fun c(coordinates: Any?, clip: Boolean): androidx.compose.ui.geometry.Rect = androidx.compose.ui.geometry.Rect.Zero
}
