package com.telneto.bread.features.pdp

import com.telneto.bread.common.models.OptSet
import kotlinx.coroutines.CoroutineScope

/**
 * Applies a chosen size (opt set) to the product's presenter; [ApplyOptSetLambda] runs it off the
 * main thread. Nutrition stops counting as loading once the opt set stands.
 */
class SelectOptSetLambda(private val viewModel: PlacardDetailsViewModel, private val optSet: OptSet) {
    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.getPlacardDetailsModel().setOptSet(optSet)
        viewModel.isNutritionLoading = false
    }
}
