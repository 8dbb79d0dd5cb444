// Stands in for Compose UI's geometry (androidx.compose.ui.geometry) as plain values.
package androidx.compose.ui.geometry

@JvmInline
value class Offset(val packed: Long) {
    val x: Float get() = Float.fromBits((packed shr 32).toInt())
    val y: Float get() = Float.fromBits(packed.toInt())
    operator fun plus(other: Offset) = Offset(x + other.x, y + other.y)
    operator fun minus(other: Offset) = Offset(x - other.x, y - other.y)

    companion object {
        val Zero = Offset(0f, 0f)
        val Unspecified = Offset(Float.NaN, Float.NaN)

        /** Shrunk names compiled Java code uses for a packed offset: the companion, equality, text. */
        @JvmField val companion = geometry.PackedOffsetCompanion
        @JvmStatic fun areEqual(a: Long, b: Long): Boolean = a == b
        @JvmStatic fun format(packed: Long): String = "Offset(${Offset(packed).x}, ${Offset(packed).y})"
    }
}

fun Offset(x: Float, y: Float) = Offset((x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL))

@JvmInline
value class Size(val packed: Long) {
    val width: Float get() = Float.fromBits((packed shr 32).toInt())
    val height: Float get() = Float.fromBits(packed.toInt())
    /** The smaller of [width] and [height]. */
    val minDimension: Float get() = kotlin.math.min(width, height)
    /** [packed] under the name compiled code reads. */
    val packedValue: Long get() = packed

    companion object {
        val Zero = Size(0f, 0f)
        val Unspecified = Size(Float.NaN, Float.NaN)

        /** Whether the size packed in [packed] has no area. */
        @JvmStatic
        fun isEmpty(packed: Long): Boolean = Size(packed).let { it.width <= 0f || it.height <= 0f }
    }
}

fun Size(width: Float, height: Float) = Size((width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xffffffffL))

data class Rect(val left: Float, val top: Float, val right: Float, val bottom: Float) {
    val width: Float get() = right - left
    val height: Float get() = bottom - top

    companion object {
        val Zero = Rect(0f, 0f, 0f, 0f)
    }
}
