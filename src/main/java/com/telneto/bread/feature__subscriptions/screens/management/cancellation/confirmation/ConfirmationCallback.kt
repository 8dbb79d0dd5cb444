/*
 * A callable that maps one id to one drawer action. Id 0 calls the owner's dismiss handler. Any
 * other value, negatives included, starts an unsubscribe request on the owner's network manager,
 * using the owner's injected subscription manager; error handling goes to adapter 18.
 */
package com.telneto.bread.feature__subscriptions.screens.management.cancellation.confirmation

import com.telneto.bread.com.telneto.bread.views.mypanerapoints.howitworks.SwitchedFunction1
import com.telneto.bread.common.composables.layout.CallbackAdapter
import com.telneto.bread.common.composables.managers.ExecuteParams

class ConfirmationCallback(
    private val owner: ConfirmationDrawerState,
    private val actionId: Int // 0 = dismiss, otherwise unsubscribe
) : () -> Unit {
    override fun invoke() {
        when (actionId) {
            0 -> owner.dismissDrawer()
            else -> owner.networkManager.start(
                ExecuteParams(
                    request = owner.subscriptionsModel::unsubscribe,
                    onSuccess = { SwitchedFunction1(owner, 16)(it) },
                    onError = CallbackAdapter(18)
                )
            )
        }
    }
}
