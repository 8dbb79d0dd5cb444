// Stand-in for the view-binding lookup Stripe's generated bindings use (ViewBindings.findChildViewById).
package viewlookup

import android.view.View

/** Finds a view among a parent's descendants. */
object ChildViewFinder {
    /** The view with [id] under [parent] (or [parent] itself), or null when there is none. */
    @JvmStatic
    fun find(id: Int, parent: View): View? = parent.findViewById(id)
}
