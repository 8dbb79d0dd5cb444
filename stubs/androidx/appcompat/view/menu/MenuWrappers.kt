// Stand-in for appcompat's MenuBuilder, MenuWrapperICS and MenuItemWrapperICS under their shrunk names
// (o_2, d0_2, v_2): a support menu, and the platform Menu / MenuItem faces that hand every call on to it.
package androidx.appcompat.view.menu

import android.content.Context
import android.view.Menu
import android.view.MenuItem

/** A support menu (MenuBuilder); it is a platform Menu. */
interface o_2 : Menu {
    /** Hears a support menu's item selections and mode changes (MenuBuilder.Callback). */
    interface Callback {
        fun onMenuItemSelected(menu: o_2, item: MenuItem): Boolean

        fun onMenuModeChange(menu: o_2)
    }
}

/** The platform Menu face of support menu [menu]. */
class d0_2(@JvmField val context: Context, @JvmField val menu: o_2) : Menu by menu

/** The platform MenuItem face of support menu item [item]. */
class v_2(@JvmField val context: Context, @JvmField val item: t3.a_2) : MenuItem by item
