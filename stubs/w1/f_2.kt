// Stands in for Compose UI's Rect under its shrunk name w1.f_2: j moves it by a packed (x, y) offset.
package w1

/** A rectangle (left, top, right, bottom). */
data class f_2(@JvmField val a: Float, @JvmField val b: Float, @JvmField val c: Float, @JvmField val d: Float) {
    val left: Float get() = a
    val top: Float get() = b
    val right: Float get() = c
    val bottom: Float get() = d

    /** This rectangle moved by [offset] (x in the high, y in the low 32 bits). */
    fun j(offset: Long): f_2 {
        val x = Float.fromBits((offset shr 32).toInt())
        val y = Float.fromBits(offset.toInt())
        return f_2(a + x, b + y, c + x, d + y)
    }
}
