// Stands in for the shrunk section list composable of a details screen (detailsections.DetailsSectionList):
// each section is added as a text node.
package detailsections

import androidx.compose.foundation.text.textNode
import androidx.compose.ui.Modifier

/** The sections of a details screen, one under another. */
object DetailsSectionList {
    @JvmStatic
    fun show(sections: List<*>, composer: Any?, changed: Int) {
        for (section in sections) if (section != null) textNode(section.toString(), Modifier, null)
    }
}
