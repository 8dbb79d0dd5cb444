package com.telneto.bread.features.cart.rewards

internal class HandleDeepLinkTappedRef(private val receiver: RewardsCartViewModel) : (String?) -> Unit {
    /**
     * Forwards the link string, null included, unchanged to openRewardLink.
     */
    override fun invoke(p0: String?) {
        receiver.openRewardLink(p0)
    }
}
