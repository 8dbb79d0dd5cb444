/*
 * Immutable state for the upsell drawer: text, the upsell item list, an optional see-all image,
 * and the callbacks for adding, dismissing and seeing all.
 */
package com.telneto.bread.features.pdp.upsell

import app.cart.ui.AddToCartState as UpsellItemState
import com.telneto.bread.common.composables.layout.AsyncImageData

/**
 * seeAllImageData is null when no see-all image is configured, and the UI receives it that way.
 */
data class PdpUpsellData(
    val title: String,
    val subtext: String,
    val items: List<UpsellItemState>,
    val onAddItemEnd: UpsellDrawerAction,
    val onDismissDrawer: DismissCtaPressFunction,
    val seeAllImageData: AsyncImageData?,
    val onSeeAllItemsTap: SeeAllCtaPressFunction,
    val seeAllCtaText: String,
)
