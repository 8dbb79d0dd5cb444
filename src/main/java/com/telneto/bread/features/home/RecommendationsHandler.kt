/*
 * Applies a recommendations result to the home screen. A non-null result is stored on the card
 * manager, turned into product cards plus a header, and the manager's recommendation cards are
 * added to the home adapter. A null result removes recommendations through HomeViewModel.
 */
package com.telneto.bread.features.home

import androidx.compose.ui.graphics.Color
import com.telneto.bread.common.models.home.HomeCard
import com.telneto.bread.common.models.home.HomeScreenCards
import com.telneto.bread.network.featureflags.types.AdobeTargetRecommendations
import d9.HexColor

internal class RecommendationsHandler(private val model: HomeViewModel) : (AdobeTargetRecommendations?) -> Unit {
    override fun invoke(recommendations: AdobeTargetRecommendations?) {
        if (recommendations != null) {
            val homeScreenCardManager = model.homeScreenCardManager
            homeScreenCardManager.adobeTargetRecommendations = recommendations
            // Items with an empty id are dropped before toInt, which throws on an empty string.
            // Every remaining id must parse as an Int. Each card gets the same two colors.
            val cards = recommendations.adobeRecommendations.items.filter { it.id.isNotEmpty() }
                .map { item ->
                    HomeScreenCards.Card(
                        type = HomeCard.Type.PRODUCT,
                        productSKU = item.id.toInt(),
                        cardName = item.name,
                        colorJson = HexColor.build(Color.d),
                        imageContainerColor = HexColor.build(Color.d)
                    )
                }
            // The header title is null when the recommendations feature flag is absent.
            val header = HomeScreenCards.Header(
                HexColor.build(Color.b),
                homeScreenCardManager.homescreenRecommendationsFeatureFlag?.headerTitle
            )
            homeScreenCardManager.updateRecommendationCards(HomeScreenCards(header = header, homeCards = cards))
            // The card list is replaced by whatever homeScreenCards() returns, so the adapter
            // receives the manager's list rather than only the cards built above. If
            // recommendationCards is null, nothing is assigned or added.
            homeScreenCardManager.recommendationCards?.homeCards = homeScreenCardManager.homeScreenCards()
            model.homeScreenCardManager.recommendationCards?.let { recommendationCards ->
                model.homeScreenAdapter.addAdapter(recommendationCards)
            }
        } else {
            HomeViewModel.removeRecommendations(model)
        }
    }
}
