// Stands in for Compose UI's units (androidx.compose.ui.unit): dp, sp, sizes and density, as plain values.
package androidx.compose.ui.unit

@JvmInline
value class Dp(val value: Float) : Comparable<Dp> {
    operator fun plus(other: Dp) = Dp(value + other.value)
    operator fun minus(other: Dp) = Dp(value - other.value)
    operator fun times(other: Float) = Dp(value * other)
    operator fun times(other: Int) = Dp(value * other)
    operator fun div(other: Float) = Dp(value / other)
    operator fun div(other: Int) = Dp(value / other)
    operator fun div(other: Dp) = value / other.value
    operator fun unaryMinus() = Dp(-value)
    override fun compareTo(other: Dp) = value.compareTo(other.value)
    override fun toString() = "$value.dp"

    companion object {
        val Infinity = Dp(Float.POSITIVE_INFINITY)
        val Unspecified = Dp(Float.NaN)
    }
}

val Int.dp: Dp get() = Dp(toFloat())
val Double.dp: Dp get() = Dp(toFloat())
val Float.dp: Dp get() = Dp(this)
operator fun Int.times(other: Dp) = Dp(this * other.value)
operator fun Float.times(other: Dp) = Dp(this * other.value)

@JvmInline
value class DpOffset(val packed: Long) {
    val x: Dp get() = Dp(Float.fromBits((packed shr 32).toInt()))
    val y: Dp get() = Dp(Float.fromBits(packed.toInt()))
}

fun DpOffset(x: Dp, y: Dp) = DpOffset((x.value.toRawBits().toLong() shl 32) or (y.value.toRawBits().toLong() and 0xffffffffL))

@JvmInline
value class DpSize(val packed: Long)

fun DpSize(width: Dp, height: Dp) = DpSize((width.value.toRawBits().toLong() shl 32) or (height.value.toRawBits().toLong() and 0xffffffffL))

/** A text size: [value] in sp or em; the type sits in the high bits. */
@JvmInline
value class TextUnit(val packed: Long) {
    val value: Float get() = Float.fromBits((packed and 0xffffffffL).toInt())
    val isSp: Boolean get() = packed ushr 32 == 1L
    val type: TextUnitType get() = TextUnitType(packed ushr 32)
    val isEm: Boolean get() = packed ushr 32 == 2L
    operator fun times(other: Float) = TextUnit((packed and 0xffffffffL.inv()) or ((value * other).toRawBits().toLong() and 0xffffffffL))
    operator fun times(other: Double) = times(other.toFloat())
    operator fun div(other: Float) = times(1f / other)
    operator fun unaryMinus() = times(-1f)
    override fun toString() = if (isSp) "$value.sp" else if (isEm) "$value.em" else "Unspecified"

    companion object {
        val Unspecified = TextUnit(0L)
    }
}

private fun unit(type: Long, v: Float) = TextUnit((type shl 32) or (v.toRawBits().toLong() and 0xffffffffL))
val Int.sp: TextUnit get() = unit(1, toFloat())
val Double.sp: TextUnit get() = unit(1, toFloat())
val Float.sp: TextUnit get() = unit(1, this)
val Int.em: TextUnit get() = unit(2, toFloat())
val Double.em: TextUnit get() = unit(2, toFloat())
val Float.em: TextUnit get() = unit(2, this)
val TextUnit.isUnspecified: Boolean get() = packed == 0L

/** Pixel density: converts between dp, sp and pixels. */
interface Density {
    val density: Float
    val fontScale: Float
    fun Dp.toPx(): Float = value * density
    fun Dp.roundToPx(): Int = Math.round(toPx())
    fun TextUnit.toPx(): Float = value * density * fontScale
    fun TextUnit.toDp(): Dp = Dp(value * fontScale)
    fun Int.toDp(): Dp = Dp(this / density)
    fun Float.toDp(): Dp = Dp(this / density)
}

fun Density(density: Float, fontScale: Float = 1f): Density = object : Density {
    override val density = density
    override val fontScale = fontScale
}

enum class LayoutDirection { Ltr, Rtl }

@JvmInline
value class IntSize(val packed: Long) {
    val width: Int get() = (packed shr 32).toInt()
    val height: Int get() = packed.toInt()

    companion object {
        val Zero = IntSize(0L)
    }
}

fun IntSize(width: Int, height: Int) = IntSize((width.toLong() shl 32) or (height.toLong() and 0xffffffffL))

@JvmInline
value class IntOffset(val packed: Long) {
    val x: Int get() = (packed shr 32).toInt()
    val y: Int get() = packed.toInt()

    companion object {
        val Zero = IntOffset(0L)
    }
}

fun IntOffset(x: Int, y: Int) = IntOffset((x.toLong() shl 32) or (y.toLong() and 0xffffffffL))

/** Bounds a layout is measured within. */
@JvmInline
value class Constraints(val packed: Long) {
    val maxWidth: Int get() = (packed shr 32).toInt()
    val maxHeight: Int get() = packed.toInt()
    val minWidth: Int get() = 0
    val minHeight: Int get() = 0

    /** These constraints with the bounds given replaced; the others kept. */
    fun copy(minWidth: Int = this.minWidth, maxWidth: Int = this.maxWidth, minHeight: Int = this.minHeight, maxHeight: Int = this.maxHeight): Constraints =
        Constraints(minWidth, maxWidth, minHeight, maxHeight)

    companion object {
        const val Infinity = Int.MAX_VALUE
    }
}

fun Constraints(minWidth: Int = 0, maxWidth: Int = Constraints.Infinity, minHeight: Int = 0, maxHeight: Int = Constraints.Infinity) =
    Constraints((maxWidth.toLong() shl 32) or (maxHeight.toLong() and 0xffffffffL))

@JvmInline
value class TextUnitType(val type: Long) {
    companion object {
        val Unspecified = TextUnitType(0L)
        val Sp = TextUnitType(1L)
        val Em = TextUnitType(2L)
    }
}

data class IntRect(val left: Int, val top: Int, val right: Int, val bottom: Int) {
    companion object {
        val Zero = IntRect(0, 0, 0, 0)
    }
}
