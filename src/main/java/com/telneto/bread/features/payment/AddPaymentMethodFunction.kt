/*
 * Routes a chosen add-payment type to PaymentSelectionViewModel. The credit card, gift card and
 * AAFES choices each send one event. The two PayPal choices build a pair of ClickHandler callbacks
 * plus a DispatchingLambda built from both, then run one of the three depending on the view
 * model's flags and state. The PayPal branches differ in their handler numbers and in when the
 * DispatchingLambda runs.
 */
package com.telneto.bread.features.payment

import com.telneto.bread.features.cart.bakeryUpsellDrawer.DispatchingLambda
import paymentflow.PaymentFlowState

/**
 * Handles the choice of a payment method type to add.
 */
class AddPaymentMethodFunction(
    private val receiver: PaymentSelectionViewModel
) : (AddPaymentMethodType) -> Unit {
    override fun invoke(paymentType: AddPaymentMethodType) {
        when (paymentType) {
            AddPaymentMethodType.PAYPAL -> {
                val onNoFastfollowsDefaultSet = ClickHandler(receiver, 2)
                val onNoFastfollowsEditClick = ClickHandler(receiver, 3)
                val onFastfollows = DispatchingLambda(
                    27,
                    onNoFastfollowsEditClick,
                    onNoFastfollowsDefaultSet
                )
                // The order of checks matters: disabled adding wins over EDIT, and EDIT wins over
                // the low-balance warning, so adding disabled while in EDIT still runs the
                // default-set handler.
                when {
                    !receiver.isAddingEnabled -> onNoFastfollowsDefaultSet()
                    receiver.state == PaymentFlowState.EDIT -> onNoFastfollowsEditClick()
                    receiver.showLowBalanceWarning -> onFastfollows()
                    else -> onNoFastfollowsDefaultSet()
                }
            }
            AddPaymentMethodType.CREDIT_CARD -> receiver.event(AddCreditCard.INSTANCE)
            AddPaymentMethodType.GIFT_CARD -> receiver.event(AddEGiftCard.INSTANCE)
            AddPaymentMethodType.AAFES -> {
                receiver.event(AddAafesCard.INSTANCE)
            }
            AddPaymentMethodType.PAYPAL_UPDATE -> {
                val onNoFastfollowsDefaultSet = ClickHandler(receiver, 0)
                val onNoFastfollowsEditClick = ClickHandler(receiver, 1)
                val onFastfollows = DispatchingLambda(
                    26,
                    onNoFastfollowsEditClick,
                    onNoFastfollowsDefaultSet
                )
                // Unlike PAYPAL, this path has no low-balance check: with adding enabled and
                // outside EDIT, it always runs the DispatchingLambda.
                when {
                    !receiver.isAddingEnabled -> onNoFastfollowsDefaultSet()
                    receiver.state == PaymentFlowState.EDIT -> onNoFastfollowsEditClick()
                    else -> onFastfollows()
                }
            }
        }
    }

    /**
     * The grouped gift card row's expand tap: its rows already list every gift card, so there is
     * nothing more to load.
     */
    fun showAllSelectedGiftCards() = Unit
}
