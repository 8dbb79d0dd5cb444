// Stands in for Compose UI's node helpers under their shrunk name (androidx.compose.ui.node.r_2): f is
// requireLayoutNode.
package androidx.compose.ui.node

/** Node helpers. */
object r_2 {
    /** The layout node [node] sits on. */
    @JvmStatic
    fun f(node: DelegatableNode): LayoutNode = node.layoutNode
}
