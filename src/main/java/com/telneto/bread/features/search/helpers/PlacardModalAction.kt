package com.telneto.bread.features.search.helpers

import com.telneto.bread.common.extensions.wrapWithSemicolons
import com.telneto.bread.common.models.Placard

/**
 * The out-of-stock ingredient modal's buttons for [placard] (kind 0: "order anyway"): the tap is
 * tracked with the placard's name and id, then [action] runs.
 */
class PlacardModalAction(
    private val owner: SearchPlacardViewModel,
    private val kind: Int,
    private val placard: Placard,
    private val action: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        if (kind == 0) {
            owner.outOfStockIngredientModalAnalytics.trackOrderAnywayTap(
                placard.getName(),
                listOf(placard.getPlacardId().toString().wrapWithSemicolons())
            )
        }
        action()
    }
}
