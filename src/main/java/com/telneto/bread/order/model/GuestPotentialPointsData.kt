/*
 * Holds an optional image, a headline string resource and an optional points count.
 */
package com.telneto.bread.order.model

import com.telneto.bread.common.composables.layout.AsyncImageData
import com.telneto.bread.common.extensions.StringResource

data class GuestPotentialPointsData(
    val imageData: AsyncImageData?,
    val headline: StringResource,
    val points: Int?,
)
