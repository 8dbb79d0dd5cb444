/*
 * Holds window bounds and screen density, with equality and hashing based on both values.
 */
package app.window.metrics

import android.graphics.Rect
import x5.b_2

class WindowMetrics(val _bounds: b_2, val density: Float) {

    constructor(bounds: Rect, density: Float) : this(b_2(bounds), density)

    /**
     * Builds a new Rect from the four values of _bounds on each read, so changing the returned
     * Rect does not change this object.
     */
    val bounds: Rect
        get() = Rect(_bounds.a, _bounds.b, _bounds.c, _bounds.d)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (WindowMetrics::class.java != other?.javaClass) return false
        other as WindowMetrics
        if (_bounds != other._bounds) return false
        return density == other.density
    }

    override fun hashCode(): Int {
        var result = _bounds.hashCode()
        result = 31 * result + density.hashCode()
        return result
    }

    override fun toString(): String = "WindowMetrics(_bounds=$_bounds, density=$density)"
}
