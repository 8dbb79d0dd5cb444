/*
 * Holds the upsell drawer's text and images; strings default to empty and image data to null, so
 * an instance can be built with no arguments.
 */
package com.telneto.bread.feature__subscriptions.subscriptionUpsellDrawer

import com.telneto.bread.common.composables.layout.AsyncImageData

data class SubscriptionUpsellDrawerData(
    val imageKey: String = "",
    val fullBody: String = "",
    val headline: String = "",
    val buttonText: String = "",
    val linkText: String = "",
    val bottomImage: String = "",
    val backgroundImageData: AsyncImageData? = null,
    val iconImageData: AsyncImageData? = null,

    )
