// Stand-in for a library's detachable view holder under the shrunk package `views`: the view that a posted job
// takes out of its parent.
package views

import android.view.View

/** Holds [view], which a posted job detaches from its parent. */
class DetachableView(@JvmField val view: View)
