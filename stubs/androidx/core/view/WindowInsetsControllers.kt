// Stand-in for androidx.core's window helpers under their shrunk names: i1_2.a = WindowCompat.setDecorFitsSystemWindows,
// n2_2 = the insets controller (c = light navigation bar, d = light status bar), k2_2 (below API 30, through the
// decor view's flags), l2_2 (API 30–34) and m2_2 (API 35+, through the platform controller; c holds the window).
package androidx.core.view

import android.view.View
import android.view.Window
import android.view.WindowInsetsController

/** Window helpers. */
object i1_2 {
    /** Whether the window's content fits inside the system bars. */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun a(window: Window, decorFitsSystemWindows: Boolean) {
        val decor = window.decorView
        val flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        decor.systemUiVisibility = if (decorFitsSystemWindows) decor.systemUiVisibility and flags.inv() else decor.systemUiVisibility or flags
    }
}

/** Sets the system bars' appearance. */
abstract class n2_2 {
    /** Light (dark-icon) navigation bar. */
    abstract fun c(light: Boolean)
    /** Light (dark-icon) status bar. */
    abstract fun d(light: Boolean)
}

/** Through the decor view's flags (below API 30). */
open class k2_2(@JvmField val window: Window, @JvmField val keyboard: Any?) : n2_2() {
    @Suppress("DEPRECATION")
    private fun flag(bit: Int, on: Boolean) {
        val decor = window.decorView
        decor.systemUiVisibility = if (on) decor.systemUiVisibility or bit else decor.systemUiVisibility and bit.inv()
    }
    @Suppress("DEPRECATION")
    override fun c(light: Boolean) = flag(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, light)
    @Suppress("DEPRECATION")
    override fun d(light: Boolean) = flag(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, light)
}

/** Through the platform's insets controller (API 30–34); [c] is the window. */
open class l2_2(@JvmField val controller: WindowInsetsController?, @JvmField val keyboard: Any?) : n2_2() {
    @JvmField var c: Window? = null
    private fun appearance(bit: Int, on: Boolean) = controller?.setSystemBarsAppearance(if (on) bit else 0, bit)
    override fun c(light: Boolean) { appearance(WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS, light) }
    override fun d(light: Boolean) { appearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, light) }
}

/** The same on API 35 and up. */
open class m2_2(controller: WindowInsetsController?, keyboard: Any?) : l2_2(controller, keyboard)
