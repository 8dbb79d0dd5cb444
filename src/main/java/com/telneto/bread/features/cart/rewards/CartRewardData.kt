/*
 * Holds everything one cart reward card needs to show and act on: text, image, state flags,
 * optional offer and badge details, and the callbacks that change the cart. Callers supply the add
 * and remove actions, and onTap chooses among those and an optional CTA action, with the CTA
 * taking priority.
 */
package com.telneto.bread.features.cart.rewards

import com.telneto.bread.common.composables.layout.AsyncImageData
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.models.RewardType

data class CartRewardData(
    val name: StringResource,
    val description: StringResource?,
    val asyncImageData: AsyncImageData,
    val rewardDescription: StringResource,
    val isRedeemed: Boolean = false,
    val discountCode: Long = -1L,
    val addReward: () -> Unit,
    val removeReward: () -> Unit,
    val isLoading: Boolean = false,
    val onRewardDescriptionPress: () -> Unit = { },
    val ada: String = "",
    val isRewardsChoice: Boolean = false,
    val isOffer: Boolean = false,
    val swapReward: () -> Unit = { },
    val ctaText: StringResource? = null,
    val ctaContentDescription: StringResource? = null,
    val ctaClickLabel: String? = null,
    val ctaTap: (() -> Unit)? = null,
    val isDpeOfferCard: Boolean = false,
    val shouldShowInfoIcon: Boolean = true,
    val promoCode: String? = null,
    val type: RewardType? = null,
    val eligiblePagesSet: List<String> = emptyList(),
    val highlightedSubcopy: String? = null,
    val trailingSubCopy: String? = null,
    val badgeText: String? = null,
    val badgeTextColor: String? = null,
    val badgeBackgroundColor: String? = null,
    val offerDetailsData: OfferDetailsData?,
    val classificationType: Any? = null,
    val isBonusPointsOffer: Boolean = false,
    val isEnabled: Boolean
) {
    // Runs the CTA action if present, otherwise toggles the reward between added and removed.
    fun onTap() {
        // Copying the nullable property into a local lets the null check smart-cast it, so it can
        // be invoked directly.
        val tap = ctaTap
        if (tap != null) {
            tap()
            // Returning here means a present CTA fully replaces the add/remove toggle, even when
            // isRedeemed is true.
            return
        }
        if (isRedeemed) {
            removeReward()
            return
        }
        // Reached only when ctaTap is null and isRedeemed is false, so an unredeemed card with no
        // CTA calls addReward.
        addReward()
    }
}
