package com.telneto.bread.features.payment

import app.location.PaymentMethodType
import com.telneto.bread.common.models.PaymentCard
import paymentflow.PaymentFlowState

/**
 * Handles a click on a saved payment card: opens it for editing, offers to make it the default,
 * or selects it.
 */
class PaymentCardClickFunction(
    private val receiver: PaymentSelectionViewModel
) : (PaymentCard) -> Unit {
    override fun invoke(paymentCard: PaymentCard) {
        val isEdit = receiver.state == PaymentFlowState.EDIT
        // Expired cards always open the editor, whatever the flow state.
        if (isEdit || paymentCard.isExpired) {
            receiver.event(EditCard(paymentCard))
        } else {
            // && binds tighter than ||, so only subscriptions qualify: either a credit card that
            // isn't the default, or an APPLE_PAY method type.
            val updateDefaultPayment =
                (paymentCard.isCreditCard && !paymentCard.isDefault || receiver.paymentMethodType == PaymentMethodType.APPLE_PAY) &&
                    receiver.isSubscription
            if (updateDefaultPayment) {
                receiver.event(UpdateCreditCardToDefault(paymentCard))
            } else {
                receiver.event(SelectSubscriptionPaymentMethod(paymentCard))
                receiver.togglePaymentCard(paymentCard)
            }
        }
    }
}
