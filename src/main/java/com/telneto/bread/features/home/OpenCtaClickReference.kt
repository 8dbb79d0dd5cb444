/*
 * Adapts the reward store view model's primary call-to-action handler into a no-argument function.
 */
package com.telneto.bread.features.home

import com.telneto.bread.com.telneto.bread.views.mypanerapoints.rewardstore.RewardStoreViewModel

class OpenCtaClickReference(private val receiver: RewardStoreViewModel) : () -> Unit {
    override fun invoke() {
        receiver.onPrimaryCtaClicked()
    }
}
