/*
 * Renders one benefit box when called back with a composer, choosing the renderer by kind and
 * forwarding the stored selected flag and changedBits with its lowest bit set.
 */
package com.telneto.bread.features.cart.composables

import androidx.compose.runtime.Composer
import app.cart.ui.BenefitBoxItem
import app.compose.updateChangedFlags
import com.telneto.bread.common.models.points.Benefits
import com.telneto.bread.views.mypanerapoints.TierBox
import kotlin.jvm.functions.Function2

/** Restart lambda that recomposes a benefit box from either cart data or points box data. */
class CartBenefitsLambda(
    private val data: Any,
    private val selected: Boolean,
    private val changedBits: Int,
    private val kind: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            // Kind 0 needs data to be a BenefitBoxItem and every other kind needs a
            // Benefits.BoxData; a mismatch makes the cast throw ClassCastException.
            0 -> renderBenefitBox(
                data as BenefitBoxItem,
                selected,
                composer,
                updateChangedFlags(changedBits or 1)
            )
            else -> TierBox.renderBoxData(
                data as Benefits.BoxData,
                selected,
                composer,
                updateChangedFlags(changedBits or 1)
            )
        }
    }
}
