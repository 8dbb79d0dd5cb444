package app.textnodes

import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.text.AnnotatedString

/** A styled text node on [layoutNode], which may show a [replacement] text in place of its own. */
class SemanticsLayoutNode(override val layoutNode: LayoutNode) : DelegatableNode {
    var replacement: AnnotatedString? = null
}
