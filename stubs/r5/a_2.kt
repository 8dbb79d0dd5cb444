// Stand-in for the view-binding helper under its shrunk name (r5.a_2): a(id, root) finds the child view.
package r5

import android.view.View

/** View-binding lookups. */
object a_2 {
    /** The view with [id] under [root], or null. */
    @JvmStatic
    fun a(id: Int, root: View): View? = root.findViewById(id)
}
