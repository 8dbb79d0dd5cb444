package com.telneto.bread.features.cart.rewards

import android.net.Uri
import com.telneto.bread.common.composables.layout.AsyncImageData
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.models.GlobalConfig

/** Turns cart rewards into the offer cards of the rewards screen. */
object RewardsItemsMapper {

    /**
     * Each of [rewards] as an offer card: its call to action reads the configured [offers] copy
     * (the applied one once redeemed, else the qualified one; the reward's own without copy), a tap
     * on it hands the offer's id to [onStartOrderPress] (the reward's own tap without an id), and
     * without [showImages] it shows no image.
     */
    fun mapRewardItems(
        rewards: List<CartRewardData>,
        offers: GlobalConfig.MerchandisingOffersContent.RewardsOffersContent.Offers?,
        showImages: Boolean,
        onStartOrderPress: (String) -> Unit,
    ): List<CartRewardData> = rewards.map { reward ->
        val ctaCopy = if (reward.isRedeemed) offers?.mainCtaAppliedState else offers?.mainCtaQualifiedState
        val offerId = reward.offerDetailsData?.internalId
        reward.copy(
            ctaText = ctaCopy?.let { StringResource(it) } ?: reward.ctaText,
            ctaTap = offerId?.let { id -> { onStartOrderPress(id) } } ?: reward.ctaTap,
            asyncImageData = if (showImages) reward.asyncImageData else AsyncImageData(Uri.EMPTY, null),
        )
    }
}
