package com.telneto.bread.views

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/**
 * Touch handling for a list inside the checkout sheet ([kind] 1, the selected cards): while a
 * finger is down the sheet doesn't take the gesture over; the list handles the touch itself.
 */
class DelayedTouchListener(private val fragment: CheckoutBottomSheetFragment, private val kind: Int) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        view.parent?.requestDisallowInterceptTouchEvent(event.action != MotionEvent.ACTION_UP)
        return false
    }
}
