// Stands in for Compose UI's DelegatableNode (androidx.compose.ui.node): a modifier node, which here names the
// layout node it sits on.
package androidx.compose.ui.node

/** A modifier node attached to [layoutNode]. */
interface DelegatableNode {
    val layoutNode: LayoutNode

    /** The node itself (a delegating node's own node). */
    val node: DelegatableNode get() = this

    /** Whether the node is in a composition: here a node always sits on its layout node. */
    val isAttached: Boolean get() = true
}
