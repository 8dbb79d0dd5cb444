// Stand-in for Material's shape model pieces: a corner size (its size for a rectangle) and the operator that
// turns one corner size into another.
package com.google.android.material.shape

import android.graphics.RectF

/** The size of a corner. */
fun interface CornerSize {
    fun getCornerSize(bounds: RectF): Float
}

/** A shape's corners. */
open class ShapeAppearanceModel {
    /** Maps a corner size to another. */
    fun interface CornerSizeUnaryOperator {
        fun apply(cornerSize: CornerSize): CornerSize
    }
}
