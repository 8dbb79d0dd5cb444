/*
 * Forwards a clicked string to the view state's onChallengeClick. Kind 0 passes it as is,
 * including null, while any other kind asserts it is non-null and throws NullPointerException on
 * null.
 */
package com.telneto.bread.com.telneto.bread.views.accounthub

import com.telneto.bread.com.telneto.bread.features.home.rewards.RewardsAndOffersScreenViewState

class AccountHubStringCallback(
    val viewState: RewardsAndOffersScreenViewState,
    val kind: Int,
) : Function1<String?, Unit> {
    override fun invoke(value: String?) {
        when (kind) {
            0 -> {
                viewState.onChallengeClick.invoke(value)
            }

            else -> {
                viewState.onChallengeClick.invoke(value!!)
            }
        }
    }
}
