package com.telneto.bread.features.cart

import com.telneto.bread.com.telneto.bread.views.mypanerapoints.rewardstore.RewardStoreViewModel

/**
 * No-argument callback that forwards to RewardStoreViewModel.onPrimaryCtaClicked (the reward store CTA).
 */
class OpenCtaClickReference(private val receiver: RewardStoreViewModel): () -> Unit {
    override fun invoke() {
        receiver.onPrimaryCtaClicked()
    }
}
