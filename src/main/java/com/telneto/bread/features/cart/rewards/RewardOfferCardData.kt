package com.telneto.bread.features.cart.rewards

import com.telneto.bread.common.composables.layout.AsyncImageData
import com.telneto.bread.common.extensions.StringResource

/**
 * One opt-in card of the rewards screen (an offer or a challenge to activate): its description,
 * its activate-by or end date line (none without a date), its badge, its image (none when images
 * are off) and what a tap does.
 */
data class RewardOfferCardData(
    val description: StringResource,
    val dateText: StringResource?,
    val badgeText: String,
    val onClick: () -> Unit,
    val imageData: AsyncImageData?,
)
