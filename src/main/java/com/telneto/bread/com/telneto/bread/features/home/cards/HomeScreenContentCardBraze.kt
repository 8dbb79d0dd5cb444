/*
 * Holds one home-screen card ready to display, as built by CardsUpdateCoroutine. The defaults give
 * an empty card with a Uri.EMPTY image, no priority and no source card.
 */
package com.telneto.bread.com.telneto.bread.features.home.cards

import android.net.Uri
import com.braze.models.cards.Card
import com.telneto.bread.common.composables.layout.AsyncImageData

data class HomeScreenContentCardBraze(
    val imageData: AsyncImageData = AsyncImageData(Uri.EMPTY, ""),
    val deeplink: String = "",
    val adaText: String = "",
    val messageId: String = "",
    val priorityOrder: Int? = null,
    val description: String = "",
    val title: String = "",
    val linkText: String = "",
    val contentCard: Card? = null,
)
