package com.telneto.bread.com.telneto.bread.features.home.rewards

import com.telneto.bread.common.composables.layout.AsyncImageData

/**
 * Product challenge snapshot used by rewards section.
 */
data class ProductChallengeData(
    val asyncImageData: AsyncImageData,
    val headline: String,
    val isProductChallengeComplete: Boolean,
)
