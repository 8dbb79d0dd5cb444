package com.telneto.bread.features.home

import com.telneto.bread.common.extensions.wrapWithSemicolons
import com.telneto.bread.common.models.home.HomeCard
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * A null card or an unhandled type does nothing. The receiver must be a HomeViewModel.
 */
class CardTapReference(receiver: Any?) : FunctionReferenceImpl(1, receiver, HomeViewModel::class.java, "onCardTap", "onCardTap(Lcom/telneto/bread/common/models/home/HomeCard;)V", 0), Function1<HomeCard?, kotlin.Unit> {
    override fun invoke(card: HomeCard?) {
        val homeViewModel = this.receiver as HomeViewModel
        when (card?.cardType) {
            HomeCard.Type.PRODUCT -> {
                // Assumes a PRODUCT type always comes with a HomeCard.Product instance, or the
                // cast fails.
                val product = card as HomeCard.Product
                // Analytics are sent only when both bodyText and placardId are present. The order
                // still starts either way.
                product.bodyText?.let { bodyText ->
                    product.placardId?.toLong()?.toString()?.let { productId ->
                        val analytics = homeViewModel.homeScreenAnalytics.analytics
                        val usingTargetRecommendations = product.usingTargetRecommendations

                        val marketingModuleData = mutableMapOf(
                            "cd.appHomescreenItemName" to bodyText,
                            "cd.appHomescreenItemClick" to "1",
                        )

                        // Recommendation cards add the wrapped product id and use a different
                        // event name.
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
            HomeCard.Type.ADVERTISEMENT -> homeViewModel.handleHomeCardClick(card)
            else -> Unit
        }
    }
}
