// Stand-in for Material's CanvasCompat: an operation run on a canvas.
package com.google.android.material.canvas

import android.graphics.Canvas

/** Canvas helpers. */
object CanvasCompat {
    /** Draws on [canvas]. */
    fun interface CanvasOperation {
        fun run(canvas: Canvas)
    }
}
