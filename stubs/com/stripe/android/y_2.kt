// Stand-in for Stripe's payment configuration under its shrunk name (com.stripe.android.y_2): a(context) gives
// the configuration, its [a] the publishable key (PaymentConfiguration's; throws when none was set).
package com.stripe.android

import android.content.Context

/** The payment configuration: its publishable key [a]. */
class y_2(@JvmField val a: String) {
    companion object {
        @JvmStatic
        fun a(context: Context): y_2 = y_2(PaymentConfiguration.getInstance(context).publishableKey)
    }
}
