// Stands in for Compose's window insets holder under the names windowinsets.WindowInsetsTracker /
// InsetsListenerGroup: the insets last seen (with and without visibility) and the groups of listeners told of a change.
package windowinsets

import graphics.EdgeInsets

/** A group of listeners. */
open class InsetsListenerGroup {
    val listeners: MutableList<Any?> = ArrayList()
}

/** The window's insets as last applied, and who listens. */
open class WindowInsetsTracker {
    var currentInsets: EdgeInsets? = null
    var ignoringVisibilityInsets: EdgeInsets? = null
    val groups: MutableList<Any?> = ArrayList()
}
