/*
 * Carries a merchandising banner's image data, deeplink, adaText and messageId; every field
 * defaults to empty, with Uri.EMPTY for the image.
 */
package com.telneto.bread.views.menu.views

import android.net.Uri
import com.telneto.bread.common.composables.layout.AsyncImageData

data class MerchandisingBanner(
    val imageData: AsyncImageData = AsyncImageData(Uri.EMPTY, ""),
    val deeplink: String = "",
    val adaText: String = "",
    val messageId: String = "",
)
