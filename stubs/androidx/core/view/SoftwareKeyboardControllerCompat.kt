// Stand-in for androidx.core's SoftwareKeyboardControllerCompat: the soft-keyboard controller of a view, which the
// window insets controllers (k2_2, l2_2, m2_2) are built with; b (shrunk g0_2) shows and hides the keyboard.
package androidx.core.view

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/** Shrunk name of the controller's implementation: [a] hides the soft keyboard, [b] shows it. */
interface g0_2 {
    fun a()
    fun b()
}

/** The soft-keyboard controller of [view]; [b] does the work. */
class SoftwareKeyboardControllerCompat(@JvmField val view: View) {
    @JvmField val b: g0_2 = object : g0_2 {
        private val ime get() = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?

        override fun a() {
            ime?.hideSoftInputFromWindow(view.windowToken, 0)
        }

        override fun b() {
            ime?.showSoftInput(view, 0)
        }
    }
}
