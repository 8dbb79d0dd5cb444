// Stand-ins for Stripe's payment views under their shrunk names: n2_2 = the 3DS2 challenge dialog screen
// ([g]: it was started), l2_2 = a payment authentication web request ([b] its arguments, whose [n] is the
// referrer).
package com.stripe.android.view

import android.app.Activity

/** The 3DS2 challenge dialog screen; [g] is set once it has started the challenge. */
open class n2_2 : Activity() {
    @JvmField
    var g: Boolean = false
}

/** A payment authentication web page's arguments: [n] is the page that referred to it, if any. */
class PaymentAuthWebArgs(@JvmField val n: String?)

/** A payment authentication web request made with [b]. */
class l2_2(@JvmField val b: PaymentAuthWebArgs)
