// Stands in for Compose UI's SubcomposeLayout (androidx.compose.ui.layout): the measure block runs as the node is
// composed; each subcompose call composes its content into the node there and then. Nothing is measured: every
// child measures to a zero-size placeable, and the node is offered unbounded constraints.
package androidx.compose.ui.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.emitNode
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Constraints

/** The measure block's scope: [subcompose] composes a slot's content and answers its children. */
interface SubcomposeMeasureScope : MeasureScope {
    fun subcompose(slotId: Any?, content: () -> Unit): List<Measurable>
}

/** A layout whose children are composed while it measures. */
fun SubcomposeLayout(modifier: Modifier = Modifier, measurePolicy: SubcomposeMeasureScope.(Constraints) -> MeasureResult) {
    val density = LocalDensity.current
    emitNode(LayoutNode.LAYOUT, modifier) {
        val scope = object : SubcomposeMeasureScope {
            override val density = density.density
            override val fontScale = density.fontScale
            override fun subcompose(slotId: Any?, content: () -> Unit): List<Measurable> {
                content()
                return listOf(object : Measurable {
                    override fun measure(constraints: Constraints): Placeable = object : Placeable() {}
                })
            }
        }
        scope.measurePolicy(Constraints())
    }
}
