package com.telneto.bread.features.cart.rewards

import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.features.cart.bakeryUpsellDrawer.DispatchingLambda
import com.telneto.bread.common.models.GlobalConfig.MerchandisingOffersContent.RewardsOffersContent.Offers

/**
 * Builds one card state per reward, keeping order; an empty list gives an empty list. With null
 * offer content, the status and secondary CTA texts are null.
 */
fun ArrayList<CartRewardData>.mapRewardItems(
    rewardsOfferContent: Offers?,
    showImageOverHeader: Boolean,
    onSeeDetailsClick: (CartRewardData) -> Unit
): ArrayList<OfferCardState> =
    map { reward ->
        val statusCtaState: StringResource?
        val ctaContentDescription: StringResource
        // Redeemed rewards use the applied texts. Other rewards use the qualified texts, with an
        // accessibility description that names the reward title.
        if (reward.isRedeemed) {
            statusCtaState = rewardsOfferContent?.mainCtaAppliedState?.let { StringResource(it) }
            ctaContentDescription = StringResource("offer applied")
        } else {
            statusCtaState =
                rewardsOfferContent?.mainCtaQualifiedState?.let { StringResource(it) }
            ctaContentDescription =
                StringResource("redeem ${reward.name.string} offer")
        }

        OfferCardState(
            reward.badgeText,
            reward.badgeTextColor,
            reward.badgeBackgroundColor,
            reward.name,
            reward.description,
            reward.highlightedSubcopy,
            reward.trailingSubCopy,
            reward.isRedeemed,
            DispatchingLambda(10, reward, onSeeDetailsClick),
            reward.ctaTap ?: { },
            statusCtaState,
            ctaContentDescription,
            if (reward.isRedeemed && reward.shouldShowInfoIcon) {
                // The applied secondary text appears only for a redeemed reward that does not hide
                // it. Every other case falls back to the regular secondary text.
                rewardsOfferContent?.secondaryCtaAppliedText
            }
            else {
                rewardsOfferContent?.secondaryCtaText
            },
            if (showImageOverHeader) {
                reward.offerDetailsData?.asyncImageData
            } else {
                null
            }
        )
    }.let(::ArrayList)
