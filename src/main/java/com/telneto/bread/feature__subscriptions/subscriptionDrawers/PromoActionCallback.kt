/*
 * Wraps a PromoCodeAction as a no-argument function; invoking it runs the action's callback, and
 * the button type and every other type take that same path.
 */
package com.telneto.bread.feature__subscriptions.subscriptionDrawers

import com.telneto.bread.feature__subscriptions.composables.annualPlanComposables.PromoCodeAction

class PromoActionCallback(private val promoAction: PromoCodeAction, private val actionType: Int) :
    () -> Unit {
    companion object {
        private const val BUTTON_ACTION = 0
    }

    override fun invoke(): Unit =
        when (actionType) {
            BUTTON_ACTION -> promoAction.callback.invoke()
            else -> promoAction.callback.invoke()
        }
}
