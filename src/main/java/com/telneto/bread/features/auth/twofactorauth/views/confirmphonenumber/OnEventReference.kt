/*
 * Adapts an EventChannelManager into a function value: calling it with a handler registers that
 * handler through onEvent for confirm-screen actions.
 */
package com.telneto.bread.features.auth.twofactorauth.views.confirmphonenumber

import com.telneto.bread.common.composables.managers.EventChannelManager

class OnEventReference(private val receiver: EventChannelManager<ConfirmPhoneNumberAction>) : (((ConfirmPhoneNumberAction) -> Unit) -> Unit) {
    override fun invoke(action: ((ConfirmPhoneNumberAction) -> Unit)) {
        receiver.onEvent(action)
    }
}
