/*
 * Handles a tap on a home card body, with the receiver cast to HomeViewModel: a product card sends
 * a tap analytics event and then starts an order, an advertisement card goes to onHomeCardClicked,
 * and any other or null card does nothing.
 */
package com.telneto.bread.features.home

import com.telneto.bread.common.extensions.wrapWithSemicolons
import com.telneto.bread.common.models.home.HomeCard

class CardTapReference(private val receiver: Any?) : Function1<HomeCard?, kotlin.Unit> {
    override fun invoke(card: HomeCard?) {
        val homeViewModel = this.receiver as HomeViewModel
        when (card?.cardType) {
            HomeCard.Type.PRODUCT -> {
                val product = card as HomeCard.Product
                // The event is sent only when both the body text and the placard id are non-null,
                // but the order starts either way.
                product.bodyText?.let { bodyText ->
                    product.placardId?.toLong()?.toString()?.let { productId ->
                        val analytics = homeViewModel.homeScreenAnalytics.analytics
                        val usingTargetRecommendations = product.usingTargetRecommendations

                        val marketingModuleData = mutableMapOf(
                            "cd.appHomescreenItemName" to bodyText,
                            "cd.appHomescreenItemClick" to "1",
                        )

                        // Recommendation cards use a different event name and also carry the
                        // product id, wrapped with semicolons, under the products key.
                        if (usingTargetRecommendations) {
                            marketingModuleData["&&products"] = productId.wrapWithSemicolons()
                            analytics.sendEvent("Daypart Product Tap", marketingModuleData)

                        } else {
                            analytics.sendEvent("Redesign Content Cards Tap", marketingModuleData)

                        }

                    }
                }

                homeViewModel.onStartOrderClicked()
            }
            HomeCard.Type.ADVERTISEMENT -> homeViewModel.onHomeCardClicked(card)
            else -> Unit
        }
    }
}
