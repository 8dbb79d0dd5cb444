/*
 * Routes offer taps to RewardsViewModel.onOfferClick, reading the untyped argument by the kind
 * fixed at construction.
 */
package com.telneto.bread.com.telneto.bread.views.accounthub.rewards

import com.telneto.bread.features.cart.rewards.CartRewardData

// Kinds 1 and 2 receive an offer; kind 0 and the rest receive an offer id
class RewardsCallbackDispatch(
    private val owner: RewardsViewModel,
    private val kind: Int
) : Function1<Any?, Unit> {
    override fun invoke(p0: Any?) {
        when (kind) {
            0 -> {
                // A null id still triggers a click, passed on as an empty string.
                owner.onOfferClick((p0 as String?) ?: "")
            }
            // A non-CartRewardData argument fails the cast; missing offer details or internalId
            // skips the click.
            1 -> {
                (p0 as CartRewardData).offerDetailsData?.internalId?.let { owner.onOfferClick(it) }
            }
            2 -> {
                (p0 as CartRewardData).offerDetailsData?.internalId?.let { owner.onOfferClick(it) }
            }
            else -> {
                (p0 as String?)?.let { owner.onOfferClick(it) }
            }
        }
    }
}
