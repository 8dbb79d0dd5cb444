/*
 * Reacts to an action on the subscription registration view model, with caseIndex choosing the
 * reaction. Case 0 only shows an error snackbar when a promo is already applied. Any other index
 * first moves the payment state back, then either refreshes an existing cart or opens the
 * confirmation activity.
 */
package com.telneto.bread.feature__subscriptions.screens.registration

import app.availability.ActivityClassProvider
import com.telneto.bread.R
import com.telneto.bread.common.composables.managers.SnackbarManager
import app.navigation.NavigatorHolder

class RegistrationActionHandler(
    val owner: SubscriptionRegistrationViewModel,
    val caseIndex: Int,
) : () -> Unit {

    override fun invoke() {
        when (caseIndex) {
            0 -> {
                if (owner.registrationState.appliedPromo != null) {
                    SnackbarManager.showErrorRes(
                        R.string.applied_subscription_promo,
                    )
                }
                return
            }
            else -> {
                val paymentStateManager = owner.paymentStateManager

                paymentStateManager.goBack()

                if (owner.subscriptionBypassConfirmation) {
                    owner.orderCartManager.apply {
                        if (hasCart) {
                            refreshCart()
                        }
                    }
                } else {
                    // This cast needs the current navigator to implement ActivityClassProvider, or
                    // it throws ClassCastException.
                    paymentStateManager.navigateToClass((NavigatorHolder.getNavigator() as ActivityClassProvider).confirmationActivity)
                }
                return
            }
        }
    }
}
