package com.telneto.bread.features.home.rewards

import com.telneto.bread.features.cart.rewards.CartRewardsViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The arity, name and signature string describe trackAction(String, Map). Equality between
 * references compares them, so they must stay in step with the call below.
 */
class TrackActionReference(receiver: Any?) : FunctionReferenceImpl(
    2,
    receiver,
    CartRewardsViewModel::class.java,
    "trackAction",
    "trackAction(Ljava/lang/String;Ljava/util/Map;)V",
    0,
), (String, Map<String, String>) -> Unit {

    /**
     * The receiver must be a CartRewardsViewModel, otherwise the cast throws.
     */
    override fun invoke(action: String, properties: Map<String, String>) {
        (receiver as CartRewardsViewModel).trackAction(action, properties)
    }
}
