package app.textnodes

import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.node.LayoutNode

/** A plain text node on [layoutNode], which may show a [replacement] text in place of its own. */
class SimpleSemanticsLayoutNode(override val layoutNode: LayoutNode) : DelegatableNode {
    var replacement: String? = null
}
