/*
 * Groups the optional parts of a gifting checkout, with every field defaulting to null so any part
 * can be left out.
 */
package com.telneto.bread.common.models

data class GiftingCheckout(
    val navBarText: String? = null,
    val order: SubscriptionOrder? = null,
    val disclaimer: String? = null,
    val buttonText: String? = null,
    val gifts: GiftsContent? = null
)
