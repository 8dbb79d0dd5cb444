// Stands in for Compose Foundation's layout helpers under their shrunk names (size, padding,
// arrangement, scopes and measure policies), as compiled callers reach them. Sizes and padding are
// recorded only.
package androidx.compose.foundation.layout

import androidx.compose.runtime.Composer
import androidx.compose.ui.AnyAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.mod
import androidx.compose.ui.unit.Dp

/** Size modifiers (SizeKt) under their shrunk name. */
object m2_2 {
    @JvmField val b: Modifier = Modifier.then(androidx.compose.ui.PlainElement("fillMaxWidth"))
    @JvmStatic fun c(vararg a: Any?): Modifier = a.mod("fillMaxHeight")
    @JvmStatic fun d(vararg a: Any?): Modifier = a.mod("fillMaxWidth")
    @JvmStatic fun e(vararg a: Any?): Modifier = a.mod("height")
    @JvmStatic fun f(vararg a: Any?): Modifier = a.mod("size.f")
    @JvmStatic fun g(vararg a: Any?): Modifier = a.mod("size.g")
    @JvmStatic fun l(vararg a: Any?): Modifier = a.mod("size")
    @JvmStatic fun m(vararg a: Any?): Modifier = a.mod("size.m")
    @JvmStatic fun n(vararg a: Any?): Modifier = a.mod("size.n")
    @JvmStatic fun o(vararg a: Any?): Modifier = a.mod("width")
    @JvmStatic fun p(vararg a: Any?): Modifier = a.mod("size.p")
    @JvmStatic fun q(vararg a: Any?): Modifier = a.mod("wrapContentHeight")
    @JvmStatic fun r(vararg a: Any?): Modifier = a.mod("wrapContentWidth")
    @JvmStatic fun s(vararg a: Any?): Modifier = a.mod("wrapContentSize")
}

/** Size modifiers under the name some compiled callers use. */
object SizeKt {
    @JvmField val b: Modifier = m2_2.b
    @JvmStatic fun c(vararg a: Any?): Modifier = a.mod("fillMaxHeight")
    @JvmStatic fun d(vararg a: Any?): Modifier = a.mod("fillMaxWidth")
    @JvmStatic fun e(vararg a: Any?): Modifier = a.mod("height")
    @JvmStatic fun g(vararg a: Any?): Modifier = a.mod("size.g")
    @JvmStatic fun l(vararg a: Any?): Modifier = a.mod("size")
    @JvmStatic fun n(vararg a: Any?): Modifier = a.mod("size.n")
    @JvmStatic fun o(vararg a: Any?): Modifier = a.mod("width")
    @JvmStatic fun q(vararg a: Any?): Modifier = a.mod("wrapContentHeight")
    @JvmStatic fun r(vararg a: Any?): Modifier = a.mod("wrapContentWidth")
    @JvmStatic fun s(vararg a: Any?): Modifier = a.mod("wrapContentSize")
}

/** Padding and intrinsic-size modifiers (PaddingKt) under their shrunk name. */
object q_2 {
    @JvmStatic fun a(vararg a: Any?): Modifier = a.mod("padding.a")
    @JvmStatic fun c(vararg a: Any?): Modifier = a.mod("padding.c")
    /** PaddingValues(start, top, end, bottom) in compiled form: bit i of [defaults] leaves side i at 0. */
    @JvmStatic fun c(start: Float, top: Float, end: Float, bottom: Float, defaults: Int): PaddingValues = PaddingValues(
        Dp(if (defaults and 1 != 0) 0f else start), Dp(if (defaults and 2 != 0) 0f else top),
        Dp(if (defaults and 4 != 0) 0f else end), Dp(if (defaults and 8 != 0) 0f else bottom)
    )
    @JvmStatic fun d(vararg a: Any?): Modifier = a.mod("padding.d")
    @JvmStatic fun g(vararg a: Any?): Modifier = a.mod("padding.g")
    @JvmStatic fun l(vararg a: Any?): Modifier = a.mod("height.intrinsic")
    @JvmStatic fun n(vararg a: Any?): Modifier = a.mod("padding.n")
    @JvmStatic fun r(vararg a: Any?): Modifier = a.mod("padding.r")
    @JvmStatic fun s(vararg a: Any?): Modifier = a.mod("padding")
    @JvmStatic fun t(vararg a: Any?): Modifier = a.mod("padding")
    @JvmStatic fun u(vararg a: Any?): Modifier = a.mod("padding")
    @JvmStatic fun v(vararg a: Any?): Modifier = a.mod("padding")
    @JvmStatic fun w(vararg a: Any?): Modifier = a.mod("padding")
    @JvmStatic fun x(vararg a: Any?): Modifier = a.mod("width.intrinsic")
    @JvmStatic fun y(vararg a: Any?): Modifier = a.mod("padding.y")
}

/** Padding modifiers under the name some compiled callers use. */
object PaddingKt {
    @JvmStatic fun s(vararg a: Any?): Modifier = a.mod("padding")
    @JvmStatic fun t(vararg a: Any?): Modifier = a.mod("padding")
    @JvmStatic fun v(vararg a: Any?): Modifier = a.mod("padding")
    @JvmStatic fun w(vararg a: Any?): Modifier = a.mod("padding")
}

/** An arrangement that fits rows and columns; the stand-in places nothing. */
open class AnyArrangement(val name: String) : `l_2$h`, `l_2$i`, m_2, n_2, Arrangement.HorizontalOrVertical

/** An arrangement as compiled callers hold one (a shrunk name every arrangement here has). */
interface m_2

/** A spaced arrangement as compiled callers hold spacedBy's result (a shrunk name every arrangement here has). */
interface n_2

/** Arrangement constants under their shrunk names. */
class l_2 private constructor() {
    companion object {
        @JvmField val a: AnyArrangement = AnyArrangement("a")
        @JvmField val b: AnyArrangement = AnyArrangement("b")
        @JvmField val d: AnyArrangement = AnyArrangement("d")
        @JvmField val e: AnyArrangement = AnyArrangement("e")
        @JvmField val f: AnyArrangement = AnyArrangement("f")
        @JvmField val g: AnyArrangement = AnyArrangement("g")
        @JvmField val h: AnyArrangement = AnyArrangement("h")
        @JvmField val i: AnyArrangement = AnyArrangement("i")

        /** spacedBy */
        @JvmStatic fun g(space: Float): AnyArrangement = AnyArrangement("spacedBy($space)")
        @JvmStatic fun g(space: Int): AnyArrangement = AnyArrangement("spacedBy($space)")
    }
}

/** Column's measure policy. */
class ColumnMeasurePolicy(val arrangement: Any?, val alignment: Any?) : MeasurePolicy

/** Row's measure policy. */
class RowMeasurePolicy(val arrangement: Any?, val alignment: Any?) : MeasurePolicy

/** Box's measure policy. */
class BoxMeasurePolicy(val alignment: Any?, val propagateMinConstraints: Boolean) : androidx.compose.ui.layout.l1_2 {
    /** [alignment] under its compiled name. */
    val a: Any? get() = alignment
}

/** columnMeasurePolicy */
object e0_2 {
    @JvmStatic fun a(arrangement: Any?, alignment: Any?, composer: Composer, changed: Int) = ColumnMeasurePolicy(arrangement, alignment)
}

/** rowMeasurePolicy */
object f2_2 {
    @JvmStatic fun a(arrangement: Any?, alignment: Any?, composer: Composer, changed: Int) = RowMeasurePolicy(arrangement, alignment)
}

/** Box measure policies. */
object w_2 {
    @JvmStatic fun d(alignment: Any?, propagateMinConstraints: Boolean) = BoxMeasurePolicy(alignment, propagateMinConstraints)
    @JvmStatic fun a(vararg a: Any?) = BoxMeasurePolicy(a.firstOrNull(), false)

    /** placeInBox(scope, placeable, measurable, layoutDirection, boxWidth, boxHeight, alignment): nothing is
     *  measured, so the child goes at the box's origin. */
    @JvmStatic fun b(scope: androidx.compose.ui.layout.Placeable.PlacementScope, placeable: androidx.compose.ui.layout.Placeable,
                     measurable: androidx.compose.ui.layout.Measurable, layoutDirection: androidx.compose.ui.unit.LayoutDirection,
                     boxWidth: Int, boxHeight: Int, alignment: Any?) =
        androidx.compose.ui.layout.Placeable.PlacementScope.p(0, placeable, 0, scope)
}

/** ColumnScope's instance under its shrunk name. */
class g0_2 private constructor() : ColumnScope {
    fun a(vararg a: Any?): Modifier = a.mod("column.a")
    fun b(vararg a: Any?): Modifier = a.mod("column.b")
    fun c(vararg a: Any?): Modifier = a.mod("column.align")

    companion object {
        @JvmField val a = g0_2()
    }
}

/** RowScope's instance under its shrunk name. */
class i2_2 private constructor() : RowScope {
    fun a(vararg a: Any?): Modifier = a.mod("row.align")
    fun b(vararg a: Any?): Modifier = a.mod("row.weight")
    fun c(vararg a: Any?): Modifier = a.mod("row.c")

    companion object {
        @JvmField val a = i2_2()
    }
}

/** BoxScope's instance under its shrunk name. */
class a0_2 private constructor() : BoxScope {
    fun a(vararg a: Any?): Modifier = a.mod("box.align")
    fun b(vararg a: Any?): Modifier = a.mod("box.matchParentSize")

    companion object {
        @JvmField val a = a0_2()
    }
}

/** The shrunk PaddingValues as Kotlin callers make it, in dp. */
fun w1_2(start: Dp, top: Dp, end: Dp, bottom: Dp): w1_2 = w1_2(start.value, top.value, end.value, bottom.value)

/** PaddingValues under its shrunk name. */
class w1_2(val start: Float, val top: Float, val end: Float, val bottom: Float) : PaddingValues {
    override fun calculateTopPadding() = Dp(top)
    override fun calculateBottomPadding() = Dp(bottom)
}

internal val unusedAlignment = AnyAlignment("none")

// Size and padding modifiers as shrunk extension functions (recorded only).
fun Modifier.c(vararg a: Any?): Modifier = arrayOf(this, *a).mod("fillMaxWidth")
fun Modifier.d(vararg a: Any?): Modifier = arrayOf(this, *a).mod("fillMaxWidth")
fun Modifier.e(vararg a: Any?): Modifier = arrayOf(this, *a).mod("height")
fun Modifier.l(vararg a: Any?): Modifier = arrayOf(this, *a).mod("size")
fun Modifier.o(vararg a: Any?): Modifier = arrayOf(this, *a).mod("width")
fun Modifier.s(vararg a: Any?): Modifier = arrayOf(this, *a).mod("wrapContentSize")
fun Modifier.w(vararg a: Any?): Modifier = arrayOf(this, *a).mod("padding")
fun Modifier.y(vararg a: Any?): Modifier = arrayOf(this, *a).mod("padding")

/** Row's measure policy under its public file name. */
object RowKt {
    @JvmStatic fun rowMeasurePolicy(arrangement: Any?, alignment: Any?, composer: Composer, changed: Int) = RowMeasurePolicy(arrangement, alignment)
    @JvmStatic fun a(arrangement: Any?, alignment: Any?, composer: Composer, changed: Int) = RowMeasurePolicy(arrangement, alignment)
}

/** Column's measure policy under its public file name. */
object ColumnKt {
    @JvmStatic fun columnMeasurePolicy(arrangement: Any?, alignment: Any?, composer: Composer, changed: Int) = ColumnMeasurePolicy(arrangement, alignment)
    @JvmStatic fun a(arrangement: Any?, alignment: Any?, composer: Composer, changed: Int) = ColumnMeasurePolicy(arrangement, alignment)
}

/** RowScope's instance under its public name. */
object RowScopeInstance : RowScope {
    fun a(vararg a: Any?): Modifier = a.mod("row.align")
    fun b(vararg a: Any?): Modifier = a.mod("row.weight")
}

/** ColumnScope's instance under its public name. */
object ColumnScopeInstance : ColumnScope {
    /** The instance, as compiled Java reads it. */
    @JvmField val a: ColumnScopeInstance = this
    fun a(vararg a: Any?): Modifier = a.mod("column.a")
    fun b(vararg a: Any?): Modifier = a.mod("column.b")
    fun c(vararg a: Any?): Modifier = a.mod("column.align")
}

/** A spacing modifier under its shrunk name c_2 (c = the compiled call); recorded only. */
object c_2 {
    @JvmStatic fun c(vararg a: Any?): Modifier = a.mod("c_2.c")
}
