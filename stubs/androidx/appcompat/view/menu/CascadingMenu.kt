// Stands in for AppCompat's cascading menu pieces under their shrunk names: q_2 = a menu item, h_2 = one shown
// menu of a cascade (b = its menu), i_2 = the cascading popup (f = the handler its hover callbacks are posted
// to, h = the menus it shows, in order). Nothing is drawn.
package androidx.appcompat.view.menu

import android.os.Handler
import android.os.Looper
import android.view.MenuItem

/** A menu item. */
interface q_2 : MenuItem

/** One shown menu of a cascade. */
class h_2(@JvmField val b: o_2)

/** A cascading popup of menus. */
open class i_2 {
    @JvmField val f: Handler = Handler(Looper.getMainLooper())
    @JvmField val h: MutableList<h_2> = ArrayList()
}
