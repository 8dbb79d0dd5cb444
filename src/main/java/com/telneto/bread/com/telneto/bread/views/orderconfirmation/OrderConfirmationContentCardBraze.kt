/*
 * Holds one banner's display data together with its source card and tap handler. A no-argument
 * constructor gives an empty placeholder.
 */
package com.telneto.bread.com.telneto.bread.views.orderconfirmation

import android.net.Uri
import com.braze.models.cards.Card
import com.telneto.bread.common.composables.layout.AsyncImageData

data class OrderConfirmationContentCardBraze(
    val imageData: AsyncImageData,
    val deeplink: String,
    val adaText: String,
    val messageId: String,
    val priorityOrder: Int?,
    val linkText: String,
    val contentCard: Card?,
    val onBannerTap: (Card) -> Unit
) {
    /**
     * The placeholder has an empty Uri, blank strings, a null card and a tap handler that does
     * nothing.
     */
    constructor() : this(
        imageData = AsyncImageData(Uri.EMPTY, ""),
        deeplink = "",
        adaText = "",
        messageId = "",
        priorityOrder = null,
        linkText = "",
        contentCard = null,
        onBannerTap = {}
    )
}
