// Stand-in for Material's window helper under its shrunk name: a_2.m lets a window lay out past the system bars
// (edge to edge), through androidx.core's WindowCompat.setDecorFitsSystemWindows (i1_2.a).
package com.google.android.material.color

import android.view.Window
import androidx.core.view.i1_2

/** Window helpers. */
object a_2 {
    /** Draws [window]'s content behind the system bars. */
    @JvmStatic
    fun m(window: Window) = i1_2.a(window, false)
}
