/*
 * Bundles an optional timed offer and icon image for a modal.
 */
package app.cart.ui

import com.telneto.bread.common.composables.layout.AsyncImageData

data class TimeOfferModalData(
    val timedOfferData: TimedOfferData? = null,
    val iconImageData: AsyncImageData? = null
)
