package com.telneto.bread.views

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/** Takes every touch, so touches on a sheet's empty space don't reach what lies under it. */
class EmptyTouchListener : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean = true
}
