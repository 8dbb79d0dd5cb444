/*
 * Calls backToConfirmPhoneNumberScreenFromPinScreen on the receiver, which is cast to
 * NavigationContext at each call.
 */
package com.telneto.bread.features.auth.twofactorauth

import app.model.NavigationContext

class BackToConfirmPhoneFunction(private val receiver: Any?) : () -> Unit {

    override fun invoke() {
        (receiver as NavigationContext).backToConfirmPhoneNumberScreenFromPinScreen()
    }
}
