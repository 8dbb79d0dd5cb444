/*
 * Bundles a points card's enabled flag, image, name, call-to-action text and click callback.
 */
package com.telneto.bread.com.telneto.bread.views.mypanerapoints

import com.telneto.bread.common.composables.layout.AsyncImageData
import com.telneto.bread.common.extensions.StringResource

data class PointsCardState(
    val isEnabled: Boolean,
    val imageData: AsyncImageData,
    val name: String,
    val ctaText: StringResource,
    val action: () -> Unit
) {
    /**
     * Prefixes the output with State rather than the class name.
     */
    override fun toString(): String =
        "State(isEnabled=$isEnabled, imageData=$imageData, name=$name, ctaText=$ctaText, action=$action)"
}
