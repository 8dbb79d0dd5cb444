/*
 * Wraps a no-argument callback that forwards to the reward store view model's primary CTA handler.
 */
package com.telneto.bread.com.telneto.bread.views.mypanerapoints.howitworks

import com.telneto.bread.com.telneto.bread.views.mypanerapoints.rewardstore.RewardStoreViewModel
import kotlin.jvm.functions.Function0

class OnOpenCtaClickReference(private val receiver: Any?) : Function0<Unit> {
    override fun invoke() {
        invokeWithExceptionHandling()
    }

    /**
     * The receiver must be a RewardStoreViewModel; a null or other value makes the cast throw.
     */
    private fun invokeWithExceptionHandling() {
        (receiver as RewardStoreViewModel).onPrimaryCtaClicked()
    }
}
