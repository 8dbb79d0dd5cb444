/*
 * Places every measured child of a box layout in one placement pass: for each entry of placeables
 * it calls w_2.b with the measurable at the same index, the scope's layout direction, maxWidth,
 * maxHeight and policy.a.
 */
package androidx.compose.foundation.layout

import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.Measurable as k1_2
import androidx.compose.ui.layout.MeasureScope as n1_2
import kotlin.jvm.internal.Ref

public class y_2(
    public val placeables: Array<Placeable?>,
    public val measurables: List<k1_2>,
    public val measureScope: n1_2,
    public val maxWidth: Ref.IntRef,
    public val maxHeight: Ref.IntRef,
    public val policy: BoxMeasurePolicy
) : kotlin.Function1<Placeable.PlacementScope, kotlin.Unit> {
    /**
     * The IntRef values are read when this runs, so sizes written to them after construction are
     * the ones used.
     */
    override fun invoke(placementScope: Placeable.PlacementScope) {
        placeables.forEachIndexed { index, placeable ->
            w_2.b(
                placementScope,
                placeable as Placeable,
                measurables.get(index),
                measureScope.layoutDirection,
                maxWidth.element,
                maxHeight.element,
                this.policy.a
            )
        }
    }
}
