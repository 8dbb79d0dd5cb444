// Stand-in for appcompat's ActionMode, ActionMode.Callback and SupportActionModeWrapper under their
// shrunk names (package m): a support action mode, its callback, and the platform ActionMode that
// wraps one for a platform ActionMode.Callback.
package m

import android.content.Context
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View

/** A support action mode: its title, subtitle and custom view; finishing tells nobody here. */
abstract class b_2 {
    @JvmField var title: CharSequence? = null
    @JvmField var subtitle: CharSequence? = null
    @JvmField var customView: View? = null
    @JvmField var menu: Menu? = null
    @JvmField var finished: Boolean = false
}

/** The callback of a support action mode (d = destroy, h = prepare, n = create, v = item clicked). */
interface a_2 {
    fun d(mode: b_2)
    fun h(mode: b_2, menu: Menu): Boolean
    fun n(mode: b_2, menu: androidx.appcompat.view.menu.o_2): Boolean
    fun v(mode: b_2, item: MenuItem): Boolean
}

/** The platform face of support action mode [b] (SupportActionModeWrapper). */
class f_2(@JvmField val a: Context, @JvmField val b: b_2) : android.view.ActionMode() {
    override fun setTitle(title: CharSequence?) { b.title = title }
    override fun setTitle(resId: Int) { b.title = a.getString(resId) }
    override fun setSubtitle(subtitle: CharSequence?) { b.subtitle = subtitle }
    override fun setSubtitle(resId: Int) { b.subtitle = a.getString(resId) }
    override fun setCustomView(view: View?) { b.customView = view }
    override fun invalidate() {}
    override fun finish() { b.finished = true }
    override fun getMenu(): Menu? = b.menu
    override fun getTitle(): CharSequence? = b.title
    override fun getSubtitle(): CharSequence? = b.subtitle
    override fun getCustomView(): View? = b.customView
    override fun getMenuInflater(): MenuInflater = MenuInflater(a)
}
