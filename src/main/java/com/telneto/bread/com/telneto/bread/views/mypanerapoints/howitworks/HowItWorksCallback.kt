package com.telneto.bread.com.telneto.bread.views.mypanerapoints.howitworks

import com.telneto.bread.com.telneto.bread.views.orderconfirmation.OrderConfirmationContentCardsProvider
import com.telneto.bread.com.telneto.bread.views.orderconfirmation.composables.OrderConfirmationViewModel
import com.telneto.bread.common.composables.managers.NavigationState

/**
 * A one-argument callback chosen by [kind]: kind 3 navigates the order confirmation screen
 * ([target] an OrderConfirmationViewModel, or the order-confirmation cards' provider, whose card
 * deep links end here) to the state a deep link finishes with; any other kind hands its argument
 * on to [target], a (Any?) -> Any? callback.
 */
class HowItWorksCallback(private val target: Any?, private val kind: Int) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?) {
        when (kind) {
            3 -> when (target) {
                is OrderConfirmationContentCardsProvider -> target.navigationChannel.navigate(p1 as NavigationState)
                else -> (target as OrderConfirmationViewModel).composableManager.navigate(p1 as NavigationState)
            }
            else -> (target as (Any?) -> Any?).invoke(p1)
        }
    }
}
