// Stands in for Compose UI tooling's layout inspector node under the name the first commit uses (inspector).
package inspector

import androidx.compose.ui.unit.IntRect

/**
 * One node of a layout inspector tree: its [name] and [id], its [bounds], the source [location] it was
 * composed at (null for a placeholder), its [children], and what the layout and semantics say of it.
 */
class InspectorNode(
    val name: String,
    val id: Long,
    val bounds: IntRect,
    val location: Any?,
    val children: List<InspectorNode>,
    val layoutInfo: Any?,
    val description: String?
)
