// Stands in for the shrunk rewards progress composables (rewardsprogress.RewardProgressViews): a bar filled to a
// percentage (a layout node; nothing is drawn) and the labels at its two ends (text nodes).
package rewardsprogress

import androidx.compose.foundation.text.textNode
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.emitNode

/** The progress bar of a rewards card and its end labels. */
object RewardProgressViews {
    @JvmStatic
    fun progressBar(points: Any?, percent: Any?, complete: Boolean, modifier: Any?, composer: Any?, changed: Int) {
        emitNode(LayoutNode.LAYOUT, modifier as? Modifier ?: Modifier)
    }

    @JvmStatic
    fun progressLabels(changed: Int, composer: Any?, modifier: Any?, startLabel: Any?, endLabel: Any?) {
        val m = modifier as? Modifier ?: Modifier
        if (startLabel != null) textNode(startLabel.toString(), m, null)
        if (endLabel != null) textNode(endLabel.toString(), m, null)
    }
}
