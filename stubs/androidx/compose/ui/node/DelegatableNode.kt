// Stands in for Compose UI's DelegatableNode (androidx.compose.ui.node): a modifier node, which here names the
// layout node it sits on.
package androidx.compose.ui.node

/** A modifier node attached to [layoutNode]. */
interface DelegatableNode {
    val layoutNode: LayoutNode
}
