// Stands in for Compose's colour space transfer functions under their shrunk names: m_2 = a function of one
// double (a transfer curve), g_2 = the parametric curves (a/b the ICC curve and its inverse, c/d the curve of the
// "PQ"-style power form and its inverse) and two parameter sets (d, e), l_2 = the parameters.
package androidx.compose.ui.graphics.colorspace

import kotlin.math.abs
import kotlin.math.pow

/** A transfer curve: [f] maps one component value. */
interface m_2 {
    fun f(x: Double): Double
}

/** A parametric curve's parameters: y = (a·x + b)^g + e above d, c·x + f below. */
class l_2(
    @JvmField val a: Double,
    @JvmField val b: Double,
    @JvmField val c: Double,
    @JvmField val d: Double,
    @JvmField val e: Double,
    @JvmField val f: Double,
    @JvmField val g: Double
)

/** The parametric transfer curves and their inverses, mirrored for negative values. */
object g_2 {
    /** sRGB's curve. */
    @JvmField val d = l_2(1 / 1.055, 0.055 / 1.055, 1 / 12.92, 0.04045, 0.0, 0.0, 2.4)

    /** A plain 2.2 power curve. */
    @JvmField val e = l_2(1.0, 0.0, 0.0, 0.0, 0.0, 0.0, 2.2)

    /** Encoded to linear. */
    @JvmStatic
    fun a(p: l_2, x: Double): Double {
        val m = abs(x)
        val y = if (m >= p.d) (p.a * m + p.b).pow(p.g) + p.e else p.c * m + p.f
        return if (x < 0.0) -y else y
    }

    /** Linear to encoded (the inverse of [a]). */
    @JvmStatic
    fun b(p: l_2, x: Double): Double {
        val m = abs(x)
        val y = if (p.c == 0.0 || m >= p.c * p.d + p.f) ((m - p.e).coerceAtLeast(0.0).pow(1 / p.g) - p.b) / p.a
        else (m - p.f) / p.c
        return if (x < 0.0) -y else y
    }

    /** Encoded to linear, as [a]. */
    @JvmStatic
    fun c(p: l_2, x: Double): Double = a(p, x)

    /** Linear to encoded, as [b]. */
    @JvmStatic
    fun d(p: l_2, x: Double): Double = b(p, x)
}
