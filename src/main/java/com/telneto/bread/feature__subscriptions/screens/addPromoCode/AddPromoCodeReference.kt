/*
 * Handler invoked with the submitted promo string. It writes the code to the shared
 * SubscriptionsModel, then picks a path by the view model's applyToExistingSubscription flag,
 * pairing the request with PromoResponseHandler kinds 0 (success) and 1 (error) or kind 2 (price
 * result).
 */
package com.telneto.bread.feature__subscriptions.screens.addPromoCode

import androidx.lifecycle.viewModelScope
import com.telneto.bread.common.composables.managers.ExecuteParams

// Applies the entered promo code to the existing subscription or recalculates the price with it.
class AddPromoCodeReference(private val receiver: AddSubscriptionsPromoViewModel) : (String) -> Unit {

    override fun invoke(promo: String) {
        // Stored first because ApplyPromoSuspendLambda reads the code from the model rather than
        // taking it as an argument.
        receiver.subscriptionsModel.appliedPromoCode = promo
        if (receiver.applyToExistingSubscription) {
            receiver.loadingManager.start(
                ExecuteParams(
                    request = ApplyPromoSuspendLambda(receiver),
                    onSuccess = PromoResponseHandler(receiver, 0),
                    onError = PromoResponseHandler(receiver, 1)
                )
            )
        } else {
            with(receiver) {
                calculatePriceUseCase.launchIn(
                    viewModelScope,
                    {},
                    PromoResponseHandler(receiver, 2)
                )
            }
        }
    }
}
