/*
 * Touch listener that clears a CafeLocatorOrderSetupSearchView's field when a finger lifts over
 * the field's visible right-hand drawable.
 */
package com.telneto.bread.views

import android.graphics.drawable.Drawable
import android.view.MotionEvent
import android.view.View

class CafeLocatorClearTouchListener(
    private val searchView: CafeLocatorOrderSetupSearchView
) : View.OnTouchListener {

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        // Clears the search field when the drawable on its right side is tapped.
        val drawableRight: Drawable? = searchView.searchField?.compoundDrawables?.get(2)
        // A tap hits if its raw X reaches the field's right screen edge minus the drawable width:
        // a field at x=100, width 300, with a drawable 40 wide accepts taps from 360.
        if (event.action == MotionEvent.ACTION_UP && drawableRight != null && drawableRight.alpha > 0 &&
            event.rawX >= (searchView.searchField?.let { field ->
                IntArray(2).also { field.getLocationOnScreen(it) }[0] + field.width
            } ?: 0) - drawableRight.bounds.width()
        ) {
            searchView.searchField?.setText("")
            return true
        }
        // Other touches are not consumed.
        return false
    }

}
