/*
 * Renders the upsell modal's image from an image URI built on the helper's static merchandising
 * URI with a ".png" suffix, falling back to the product placeholder drawable.
 */
package com.telneto.bread.com.telneto.bread.features.menu.productgrid

import com.telneto.bread.common.utils.ImageLoader

import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.ContentScale
import com.telneto.bread.R
import com.telneto.bread.common.composables.layout.AsyncImageData
import com.telneto.bread.common.composables.layout.renderImageOrFallback
import com.telneto.bread.common.models.GlobalConfig

// Image shown inside the YP2 upsell modal
@Composable
fun Yp2UpsellImageContent(
    owner: ComboConversionHelper,
    modal: GlobalConfig.Yp2UpsellModal,
) {
    // A null imageKey is replaced with an empty key, so the URI is still built rather than the
    // image being skipped.
    renderImageOrFallback(
        imageData = AsyncImageData(
            ImageLoader.buildUri(
                modal.imageKey ?: "",
                owner.imageLoader.staticMerchandisingUri,
                ".png"
            ),
            null,
            R.drawable.ic_placeholder_product
        ),
        contentScale = ContentScale.e(),
    )
}
