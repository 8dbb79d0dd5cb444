// Stands in for Compose Foundation's shapes (androidx.compose.foundation.shape) as plain values.
package androidx.compose.foundation.shape

import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

/** A rectangle with rounded corners. */
open class CornerBasedShape(val corners: List<Any?>) : Shape {
    override fun equals(other: Any?) = other is CornerBasedShape && other.corners == corners
    override fun hashCode() = corners.hashCode()
    fun copy(all: CornerSize) = RoundedCornerShape(all)
    fun copy(topStart: CornerSize = CornerSize(0), topEnd: CornerSize = CornerSize(0), bottomEnd: CornerSize = CornerSize(0), bottomStart: CornerSize = CornerSize(0)) =
        RoundedCornerShape(topStart, topEnd, bottomEnd, bottomStart)
}

/** A rounded rectangle. */
class RoundedCornerShape(topStart: CornerSize, topEnd: CornerSize, bottomEnd: CornerSize, bottomStart: CornerSize) :
    CornerBasedShape(listOf(topStart, topEnd, bottomEnd, bottomStart))

/** Rounded shapes in compiled form. */
object f_2 {
    /** RoundedCornerShape(percent) */
    @JvmStatic fun a(percent: Int): RoundedCornerShape = RoundedCornerShape(percent)
    /** RoundedCornerShape(dp) */
    @JvmStatic fun b(size: Float): RoundedCornerShape = RoundedCornerShape(Dp(size))
    @JvmStatic fun b(size: Int): RoundedCornerShape = RoundedCornerShape(Dp(size.toFloat()))
    @JvmStatic fun b(size: Dp): RoundedCornerShape = RoundedCornerShape(size)
    @JvmField val a: RoundedCornerShape = RoundedCornerShape(50)
}

data class CornerSize(val value: Any)

val ZeroCornerSize: CornerSize = CornerSize(0 as Any)

fun CornerSize(size: Dp) = CornerSize(size as Any)
fun CornerSize(percent: Int) = CornerSize(percent as Any)
fun CornerSize(size: Float) = CornerSize(size as Any)

fun RoundedCornerShape(size: Dp) = RoundedCornerShape(CornerSize(size), CornerSize(size), CornerSize(size), CornerSize(size))
fun RoundedCornerShape(percent: Int) = RoundedCornerShape(CornerSize(percent), CornerSize(percent), CornerSize(percent), CornerSize(percent))
fun RoundedCornerShape(size: Float) = RoundedCornerShape(CornerSize(size), CornerSize(size), CornerSize(size), CornerSize(size))
fun RoundedCornerShape(corner: CornerSize) = RoundedCornerShape(corner, corner, corner, corner)
fun RoundedCornerShape(topStart: Dp = Dp(0f), topEnd: Dp = Dp(0f), bottomEnd: Dp = Dp(0f), bottomStart: Dp = Dp(0f)) =
    RoundedCornerShape(CornerSize(topStart), CornerSize(topEnd), CornerSize(bottomEnd), CornerSize(bottomStart))
fun RoundedCornerShape(topStartPercent: Int = 0, topEndPercent: Int = 0, bottomEndPercent: Int = 0, bottomStartPercent: Int = 0) =
    RoundedCornerShape(CornerSize(topStartPercent), CornerSize(topEndPercent), CornerSize(bottomEndPercent), CornerSize(bottomStartPercent))

val CircleShape = RoundedCornerShape(50)

