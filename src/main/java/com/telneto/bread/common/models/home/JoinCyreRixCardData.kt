/*
 * Pairs a join card with the image data for its card art and its learn-more drawer.
 */
package com.telneto.bread.common.models.home

import com.telneto.bread.common.composables.layout.AsyncImageData

data class JoinCyreRixCardData(
    val joinCyreRixCard: JoinCyreRixCard? = null,
    val cardImageData: AsyncImageData? = null,
    val learnMoreImageData: AsyncImageData? = null
)
