/*
 * Holds the display data for the retired placard screen. The recommendation list is wrapped in its
 * own MutableState, and the view model replaces it through copy when recommendations load or fail.
 */
package com.telneto.bread.features.pdp.retiredplacard

import android.net.Uri
import androidx.compose.runtime.MutableState
import com.telneto.bread.R
import com.telneto.bread.common.composables.layout.AsyncImageData
import com.telneto.bread.features.menu.productgrid.ProductGridItem as ProductCardItem
import app.orderui.ComposeUtils.createState

data class RetiredPlacardViewState(
    val imageData: AsyncImageData,
    val retiredReasonLabel: String,
    val productTitle: String,
    val productDescription: String,
    val recommendationsTitle: String? = null,
    val recommendationsDescription: String? = null,
    val recommendationsItems: MutableState<List<ProductCardItem>> = createState(emptyList()),
) {
    /**
     * Builds an empty state with a placeholder image, blank texts and the default recommendation
     * fields.
     */
    constructor() : this(
        imageData = AsyncImageData(
            uri = Uri.EMPTY,
            contentDescription = "",
            fallbackResId = R.drawable.ic_placeholder_product
        ),
        retiredReasonLabel = "",
        productTitle = "",
        productDescription = "",
    )
}
