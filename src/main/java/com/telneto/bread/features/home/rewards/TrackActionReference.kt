package com.telneto.bread.features.home.rewards

import com.telneto.bread.features.cart.rewards.RewardsActions
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The arity, name and signature string describe updateRewardsMap(String, Map). Equality between
 * references compares them, so they must stay in step with the call below.
 */
class TrackActionReference(receiver: Any?) : FunctionReferenceImpl(
    2,
    receiver,
    RewardsActions::class.java,
    "updateRewardsMap",
    "updateRewardsMap(Ljava/lang/String;Ljava/util/Map;)V",
    0,
), Function2<String, Map<String, String>, Any?> {

    /**
     * The receiver must be a RewardsActions, otherwise the cast throws.
     */
    override fun invoke(action: String, properties: Map<String, String>) {
        (receiver as RewardsActions).updateRewardsMap(action, properties)
    }
}
