/*
 * Calls onHowItWorksClick(1) only when isExpanded is true, and does nothing for false.
 */
package com.telneto.bread.com.telneto.bread.views.accounthub.rewards

class TierStatusDrawerClosedFunction(private val receiver: RewardsViewModel) :
    (Boolean) -> Unit {
    override fun invoke(isExpanded: Boolean) {
        when {
            isExpanded -> receiver.onHowItWorksClick(1)
        }
    }
}
