/*
 * Models beverage upsell items, each a string id and name, inside a recommendations wrapper.
 */
package com.telneto.bread.network.featureflags.types

import androidx.annotation.Keep

@Keep
class BeverageUpsellDataCollection(
    val adobeRecommendations: BeverageUpsellAdobeRecommendations,
) {
    @Keep
    data class BeverageUpsellAdobeRecommendations(
        val items: List<BeverageUpsellItem>,
    )

    /**
     * Ids stay strings here, unlike the Int item ids in the feature flag.
     */
    @Keep
    data class BeverageUpsellItem(
        val id: String,
        val name: String,
    )
}
