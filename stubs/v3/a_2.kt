// Stand-in for a shrunk range helper under the package v3 (a_2): `a` clamps a value into a range, handing on to
// Kotlin's coerceIn.
package v3

/** Range helpers. */
object a_2 {
    /** [value] clamped into [min]..[max]. */
    @JvmStatic
    fun a(value: Float, min: Float, max: Float): Float = value.coerceIn(min, max)
}
