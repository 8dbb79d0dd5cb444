// Stands in for Compose UI's owner view (androidx.compose.ui.platform.AndroidComposeView, and the owner interface
// under its shrunk name z6_2): the view a ComposeView holds its layout tree in. Nothing is laid out or drawn here.
package androidx.compose.ui.platform

import android.content.Context
import android.view.View
import androidx.compose.ui.node.LayoutNode

/** A view that owns a tree of layout nodes. */
interface z6_2

/** The owner view of a composition's nodes. */
open class AndroidComposeView(context: Context, val root: LayoutNode = LayoutNode("root")) : View(context), z6_2 {
    /** The semantics of [root]'s tree. */
    val semanticsOwner = androidx.compose.ui.semantics.SemanticsOwner(root)

    /** Shrunk measureAndLayout: lays the tree out (nothing to lay out in this stand-in). */
    open fun D(sendPointerUpdate: Boolean) {}

    companion object {
        /** Asks [root]'s nodes to lay out again; nothing is laid out in this stand-in. */
        @JvmStatic
        fun u(root: LayoutNode) {}
    }
}
