// Stand-in for Adobe's floating preview button (the button Adobe's in-app preview puts over each activity):
// a plain button; `a(x, y)` moves it, `setFloatingButtonListener` keeps the listener that hears its moves and taps.
package com.adobe.marketing.mobile.services.ui

import android.content.Context
import android.widget.Button

/** Adobe's floating preview button. */
open class FloatingButtonView(context: Context) : Button(context) {
    /** The listener the caller handed over; it hears the button's moves and taps. */
    var floatingButtonListener: Any? = null
        private set

    fun setFloatingButtonListener(listener: Any?) {
        floatingButtonListener = listener
    }

    /** Moves the button to ([x], [y]) in its parent. */
    fun a(x: Float, y: Float) {
        this.x = x
        this.y = y
    }
}
