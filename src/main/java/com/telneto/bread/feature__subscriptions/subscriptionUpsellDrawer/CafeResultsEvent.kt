package com.telneto.bread.feature__subscriptions.subscriptionUpsellDrawer

import com.telneto.bread.common.composables.layout.AsyncImageData

/** The upsell drawer's content: its texts and images; the defaults leave every part empty. */
data class CafeResultsEvent(
    val imageKey: String = "",
    val body: String = "",
    val headline: String = "",
    val ctaText: String = "",
    val declineText: String = "",
    val footerImageKey: String = "",
    val image: AsyncImageData? = null,
    val footerImage: AsyncImageData? = null,
)
