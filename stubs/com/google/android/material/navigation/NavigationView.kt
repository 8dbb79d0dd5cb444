// Stand-in for Material's NavigationView: a frame layout holding a navigation menu (a = draw its content on a
// canvas: nothing is drawn here).
package com.google.android.material.navigation

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.FrameLayout

/** A navigation drawer's view. */
open class NavigationView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    companion object {
        @JvmStatic fun a(view: NavigationView, canvas: Canvas) {}
    }
}
