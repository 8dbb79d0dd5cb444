/*
 * The raw merchandising card keeps colors as strings, where HomeCard uses Compose Color values.
 */
package com.telneto.bread.common.models.home

import androidx.annotation.Keep

@Keep
data class HomeMerchandisingCard(
    val adaText: String?,
    val headlineText: String?,
    val headlineColor: String?,
    val bodyText: String?,
    val bodyColor: String?,
    val imageKey: String?,
    val overlayRGBAColor: String?,
    val showForCoffeeSubscriber: Boolean = false,
    val sortOrder: Int?,
    val upsellType: UpsellType?
) {
    enum class UpsellType { eGiftCard, subscription }
}
