package com.telneto.bread.features.cart.rewards

internal class HandleDeepLinkTappedAltRef(private val receiver: RewardsCartViewModel) : (String?) -> Unit {
    /**
     * Passes the link, null included, straight to openRewardLink.
     */
    override fun invoke(p0: String?) {
        receiver.openRewardLink(p0)
    }
}
