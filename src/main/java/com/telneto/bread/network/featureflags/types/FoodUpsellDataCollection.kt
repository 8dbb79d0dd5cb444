/*
 * Mirrors the beverage data collection for food: a recommendations wrapper holding items, each
 * with a string id and name.
 */
package com.telneto.bread.network.featureflags.types

import androidx.annotation.Keep

@Keep
class FoodUpsellDataCollection(
    val adobeRecommendations: FoodUpsellAdobeRecommendations,
) {
    @Keep
    data class FoodUpsellAdobeRecommendations(
        val items: List<FoodUpsellItem>,
    )

    @Keep
    data class FoodUpsellItem(
        val id: String,
        val name: String,
    )
}
