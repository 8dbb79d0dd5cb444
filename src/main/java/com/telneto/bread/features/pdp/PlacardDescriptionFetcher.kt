/*
 * Sets the details model's description from the placard found for the option set's item in the
 * model's cafe, keeping the placard state's description when no placard or description is found.
 */
package com.telneto.bread.features.pdp

import com.telneto.bread.common.models.OptSet

class PlacardDescriptionFetcher(
    private val viewModel: PlacardDetailsViewModel, private val optSet: OptSet
) {
    suspend operator fun invoke() {
        val placard = viewModel.menuModel.repository.findPlacard(
            viewModel.placardDetailsModel.cafeId, optSet.itemId
        )
        viewModel.placardDetailsModel.description =
            placard?.description ?: viewModel.placardDetailsModel.placardState?.description
    }
}
