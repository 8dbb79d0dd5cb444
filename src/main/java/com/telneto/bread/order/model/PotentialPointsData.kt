/*
 * Groups an optional headline, an optional image and a details list of any element type.
 */
package com.telneto.bread.order.model

import com.telneto.bread.common.composables.layout.AsyncImageData
import com.telneto.bread.common.extensions.StringResource

data class PotentialPointsData(
    val headline: StringResource?,
    val imageData: AsyncImageData?,
    val details: List<*>,
)
