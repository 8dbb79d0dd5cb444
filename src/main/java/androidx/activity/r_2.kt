/*
 * Sets status and navigation bar colors on a window, taking each bar's color from its
 * SystemBarStyle according to whether that bar is dark. It then builds an insets controller suited
 * to the SDK level and passes it the negation of each darkness flag.
 */
package androidx.activity

import android.os.Build
import android.view.View
import android.view.Window
import androidx.core.view.i1_2
import androidx.core.view.k2_2
import androidx.core.view.l2_2
import androidx.core.view.m2_2
import androidx.core.view.n2_2
import androidx.core.view.SoftwareKeyboardControllerCompat as DeleteDonationCallback

open class r_2 : v_2() {

    open fun b(statusBarStyle: SystemBarStyle, navigationBarStyle: SystemBarStyle, window: Window, view: View, isStatusBarDark: Boolean, isNavigationBarDark: Boolean) {
        i1_2.a(window, false)

        window.statusBarColor = if (isStatusBarDark) statusBarStyle.b else statusBarStyle.a
        window.navigationBarColor = if (isNavigationBarDark) navigationBarStyle.b else navigationBarStyle.a

        val callback = DeleteDonationCallback(view)
        // API 35 and up gets m2_2 and API 30 to 34 gets l2_2, both using the window's platform
        // insets controller; older versions get k2_2, built from the window itself.
        val ctrl: n2_2 = when {
            Build.VERSION.SDK_INT >= 35 -> m2_2(window.insetsController, callback).also { it.c = window }
            Build.VERSION.SDK_INT >= 30 -> l2_2(window.insetsController, callback).also { it.c = window }
            else -> k2_2(window, callback)
        }

        ctrl.d(!isStatusBarDark)
        ctrl.c(!isNavigationBarDark)
    }
}
