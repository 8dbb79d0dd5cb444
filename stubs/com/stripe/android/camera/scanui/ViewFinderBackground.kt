// Stand-in for Stripe camera's view finder background: a view that keeps the window the finder shows through.
package com.stripe.android.camera.scanui

import android.content.Context
import android.graphics.Rect
import android.view.View

/** The dimmed background around a view finder; [setViewFinderRect] places the finder's window. */
open class ViewFinderBackground(context: Context) : View(context) {
    private var finderRect: Rect? = null

    fun setViewFinderRect(rect: Rect) {
        finderRect = rect
        invalidate()
    }

    fun getViewFinderRect(): Rect? = finderRect
}
