/*
 * Runs the carousel load as a chain of callbacks that share one view model: mode 0 checks the
 * feature flag, mode 1 turns recommendations into numeric item ids, and mode 2 stores the loaded
 * items. Each stage builds the next stage's instance with the same final callback. Stages that
 * stop early, because the flag is off or there are too few ids, call that callback directly.
 */
package com.telneto.bread.com.telneto.bread.features.cart.bakeryUpsellCarousel

import androidx.compose.foundation.gestures.s0_2
import com.telneto.bread.common.composables.managers.ExecuteParams
import com.telneto.bread.network.featureflags.types.AdobeTargetRecommendations
import com.telneto.bread.network.featureflags.types.BakeryUpsellCarouselFeatureFlag
import app.availability.QuantityLimitCalculator
import app.cart.upsell.ConfigLocation
import app.cart.upsell.UpsellCallbackDispatcher
import app.cart.ui.AddItemState

/**
 * Mode 0 handles the feature flag, mode 1 the Adobe Target recommendations
 * and any other mode the loaded upsell items.
 */
class CarouselLoadCallback(
    private val model: BakeryUpsellCarouselViewModel,
    private val callback: () -> Unit,
    private val mode: Int,
) : (Any?) -> Unit {
    override fun invoke(data: Any?) {
        when (mode) {
            0 -> {
                // A null flag is treated like a disabled one, so the chain skips straight to the
                // final callback.
                val flag = data as BakeryUpsellCarouselFeatureFlag?
                if (flag != null && flag.isMIASDCartCrossSellEnabled) {
                    val targetServiceModel = model.targetServiceModel
                    // One mode-1 instance serves both the cached and the fetched recommendations,
                    // so both paths continue the same way.
                    val recommendationsCallback = CarouselLoadCallback(model, callback, 1)
                    // Use the cached recommendations when present, otherwise request them.
                    val recommendations = targetServiceModel.adobeTargetRecommendations
                    if (recommendations != null) {
                        recommendationsCallback(recommendations)
                    } else {
                        targetServiceModel.contentRetriever.loadContent(
                            ConfigLocation.BAKERY_UPSELL_CAROUSEL_COLLECTION.noOSAdornedName,
                            AdobeTargetRecommendations::class.java,
                            UpsellCallbackDispatcher(4, targetServiceModel, recommendationsCallback),
                        )
                    }
                } else {
                    callback()
                }
            }
            1 -> {
                val recommendations = data as AdobeTargetRecommendations?
                val ids = recommendations?.adobeRecommendations?.items
                    ?.map { it.id }
                    ?.filter { it.isNotEmpty() }
                    ?: emptyList()
                // Empty ids were already dropped, but every remaining id must parse as a number or
                // toLong throws. For example, ids "12" and "34" become 12L and 34L.
                model.carouselItemsState.value = ids.map { it.toLong() }
                // Items load only when more than three ids remain. With exactly three ids, no load
                // starts and the callback runs at once.
                if (model.carouselItemsState.value.size > 3) {
                    model.networkManager.start(
                        ExecuteParams(
                            LoadItemIdsAction(model)::invoke,
                            CarouselLoadCallback(model, callback, 2),
                            s0_2(3, callback),
                        )
                    )
                } else {
                    callback()
                }
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val items = data as List<AddItemState>?
                model.upsellItems = items?.toMutableList() ?: mutableListOf()
                model.upsellItems = model.upsellItems
                        .filter {
                            model.quantityRulesHelper.getRemainingQuantity(it.productId) > 0
                        }.toMutableList()
                callback()
            }
        }
    }
}
