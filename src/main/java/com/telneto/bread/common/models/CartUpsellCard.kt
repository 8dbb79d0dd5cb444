/*
 * Holds an upsell card's texts, image key, option ids and scope; @Keep stops code shrinking from
 * removing or renaming it.
 */
package com.telneto.bread.common.models

import androidx.annotation.Keep

@Keep
data class CartUpsellCard(
    val buttonText: String?,
    val bodyText: String?,
    val headlineText: String?,
    val imageKey: String?,
    val successMessage: String?,
    val successTitle: String?,
    val programOptionId: Int?,
    val termOptionId: Int?,
    val scope: SubscriptionScope?,
)
