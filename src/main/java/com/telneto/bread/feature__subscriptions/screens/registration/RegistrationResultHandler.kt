package com.telneto.bread.feature__subscriptions.screens.registration

import com.telneto.bread.common.error.TelnetoException
import com.telneto.bread.common.models.Subscription

class RegistrationResultHandler(
    val owner: SubscriptionRegistrationViewModel,
    val caseIndex: Int,
) : (Any?) -> Unit {

    override fun invoke(it: Any?) {
        // Cases 0 and 2 expect a Subscription, and every other case expects a TelnetoException.
        // Null results are ignored, and a value of the other type throws on the cast.
        when (caseIndex) {
            0, 2 -> {
                val res = it as Subscription?
                if (res == null) return
                owner.onSubscriptionSuccess(res)
                return
            }
            else -> {
                val res = it as TelnetoException? ?: return
                owner.handlePlaceOrderError(res)
                return
            }
        }
    }
}
