// Stand-in for Stripe's payment confirmation screen (payments-core): the payment servers can't be reached, so it
// confirms nothing.
package com.stripe.android.payments.paymentlauncher

import android.app.Activity

class PaymentLauncherConfirmationActivity : Activity() {
    companion object {
        val e: Companion get() = this
    }
}
