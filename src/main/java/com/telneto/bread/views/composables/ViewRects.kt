package com.telneto.bread.views.composables

import android.graphics.Rect
import android.view.View

/** Rectangles of views. */
object ViewRects {
    /** [view]'s bounds in its parent. */
    @JvmStatic
    fun toRect(view: View): Rect = Rect(view.left, view.top, view.right, view.bottom)
}
