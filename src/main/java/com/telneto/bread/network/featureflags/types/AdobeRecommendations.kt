package com.telneto.bread.network.featureflags.types

import androidx.annotation.Keep

/**
 * Has no default, so every construction must supply the item list.
 */
@Keep
data class AdobeRecommendations(
    val items: List<Item>,
) {
    /** One recommended product: its placard id (as text) and name. */
    @Keep
    data class Item(
        val id: String,
        val name: String,
    )
}
