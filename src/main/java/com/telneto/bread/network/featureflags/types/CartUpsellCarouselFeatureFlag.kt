/*
 * Groups carousel settings: the enabled switch defaults to false, while the four nullable fields
 * have no default.
 */
package com.telneto.bread.network.featureflags.types

import androidx.annotation.Keep

@Keep
class CartUpsellCarouselFeatureFlag(
    val isCartProductCarouselEnabled: Boolean = false,
    val isPriceAndCalShown: Boolean?,
    val title: String?,
    val subCopy: String?,
    val recommendations: String?
)
