/*
 * Runs the two steps of a pricing load after login. Kind 0 calls the owner's loadRewardsThenPrice
 * with a kind 1 copy of this action. Any other kind decrements the running-task counter, removes
 * the request keyed by delayMillis and finishes the login flow.
 */
package com.telneto.bread.common

import com.telneto.bread.common.composables.managers.NetworkManager

class DynamicPricingAction(
    private val owner: BaseLoginActivity,
    private val networkManager: NetworkManager,
    private val delayMillis: Long,
    private val kind: Int
) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> owner.orderModel.loadRewardsThenPrice(
                DynamicPricingAction(
                    owner,
                    networkManager,
                    delayMillis,
                    1
                )
            )

            else -> {
                owner.runningTaskCounter.decrement(BaseLoginActivity::class.java.name)
                NetworkManager.removeRequest(delayMillis)
                owner.finishLoginFlow()
            }
        }
    }
}
