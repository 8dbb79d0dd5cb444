/*
 * A two-stage callback used as a finally step. Case 0 starts FetchSubscriptionsLambda on the
 * owner's dialogManager, with a copy of itself at case 1 as that request's finally step. Any other
 * case hands the card, flag and callback to onDefaultCardSet.
 */
package com.telneto.bread.features.payment

import com.telneto.bread.common.composables.managers.ExecuteParams
import com.telneto.bread.common.models.PaymentCard
import com.telneto.bread.features.home.CartRefreshAction
import com.telneto.bread.features.home.HomeClickHandler

class PaymentCardAction(
    private val owner: PaymentViewModel,
    private val card: PaymentCard?,
    private val showSuccess: Boolean,
    private val callback: () -> Unit,
    private val caseIndex: Int) : () -> Unit {
    override fun invoke() {
        when (caseIndex) {
            0 -> {
                // The copy carries the same card, flag and callback, so the second stage runs with
                // the arguments submitCards was given; only the case changes.
                val action = PaymentCardAction(owner, card, showSuccess, callback, 1)
                val params = ExecuteParams(
                    request = FetchSubscriptionsLambda(owner)::invoke,
                    onError = HomeClickHandler(15),
                    onFinally = CartRefreshAction(action, 13)
                )
                owner.dialogManager.start(params)
            }
            else -> owner.onDefaultCardSet(card, showSuccess, callback)
        }
    }
}
