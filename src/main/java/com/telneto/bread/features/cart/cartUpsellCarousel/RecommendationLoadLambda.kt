/*
 * Runs the carousel's loading sequence as a chain of callbacks, with each stage building the next
 * instance from the same model and completion callback. Kind 0 stores the feature flag and, when
 * the carousel and its recommendations are enabled, reads cached recommendations or requests them
 * by name. Kind 1 turns the recommendation ids into longs and loads their placards. The last kind
 * keeps only the items that still have remaining quantity. The completion callback is called at
 * whichever stage ends the chain.
 */
package com.telneto.bread.features.cart.cartUpsellCarousel

import app.cart.ui.AddItemState
import app.cart.upsell.ConfigLocation
import app.cart.upsell.UpsellCallbackDispatcher
import com.telneto.bread.common.composables.managers.ExecuteParams
import com.telneto.bread.common.models.DayPart
import com.telneto.bread.common.utils.DayPartUtils
import com.telneto.bread.network.featureflags.types.AdobeTargetRecommendations
import com.telneto.bread.network.featureflags.types.CartUpsellCarouselFeatureFlag

// kind 0 handles the feature flag, 1 the target recommendations, any other kind the loaded items
class RecommendationLoadLambda(private val model: CartUpsellCarouselViewModel,
                               private val callback: () -> Unit,
                               private val kind: Int): (Any?) -> Unit {
    override fun invoke(data: Any?) {
        when (kind) {
            0 -> {
                val flag = data as CartUpsellCarouselFeatureFlag?
                model.featureFlag = flag
                // A missing flag, a disabled carousel or missing recommendations each end the
                // chain at once through the callback.
                if (flag != null) {
                    if (flag.isCartProductCarouselEnabled) {
                        if (model.featureFlag?.recommendations != null) {
                            val targetServiceModel = model.targetServiceModel
                            val isMorning = DayPartUtils.currentDayPart() == DayPart.MORNING
                            val recommendation = model.featureFlag?.recommendations ?: "B"
                            val onLoaded = RecommendationLoadLambda(model, callback, 1)
                            val cached = targetServiceModel.cartRecommendations
                            // Cached recommendations skip the content request and go straight to
                            // the kind-1 stage.
                            if (cached != null) {
                                onLoaded(cached)
                            } else {
                                val locationName = ConfigLocation.CART_UPSELL_CAROUSEL.locationName
                                // The content name joins location, recommendation and day part, so
                                // recommendation B in the morning gives
                                // NA-<location>-B-AM-production.
                                val suffix = if (isMorning) "-AM-production" else "-PM-production"
                                targetServiceModel.contentRetriever.loadContent(
                                    "NA-$locationName-$recommendation$suffix",
                                    AdobeTargetRecommendations::class.java,
                                    UpsellCallbackDispatcher(2, targetServiceModel, onLoaded)
                                )
                            }
                        } else callback()
                    } else callback()
                } else callback()
            }
            1 -> {
                val recommendations = data as AdobeTargetRecommendations?
                val upsellItems = recommendations?.adobeRecommendations?.items?.map { it.id }?.filter {
                    it.isNotEmpty()
                } ?: emptyList()

                // Blank ids are dropped first, and each remaining id must be numeric because it is
                // converted to a long.
                model.upsellItems.value = upsellItems.map { it.toLong() }
                // Placards load only when there are more than three ids; with three or fewer, the
                // chain ends without changing the displayed items.
                if (model.upsellItems.value.size > 3) {
                    model.networkManager.start(
                        ExecuteParams(
                            { model.loadPlacards(model.upsellItems.value) },
                            RecommendationLoadLambda(model, callback, 2),
                            { callback() }
                        )
                    )
                } else {
                    callback()
                }
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val items = (data as List<AddItemState>?)?.toMutableList() ?: mutableListOf()
                model.displayedItems = items
                // Items whose remaining quantity from the quantity rules helper is zero or less
                // are dropped before the chain completes.
                model.displayedItems = items.filter { item ->
                    model.quantityRulesHelper.getRemainingQuantity(item.productId) > 0
                }.toMutableList()
                callback()
            }
        }
    }
}
