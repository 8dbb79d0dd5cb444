// Stand-in for Stripe's default return URL under its shrunk name (payments.b_2): the app's own payment-return
// address, built from its package name by a(context).
package com.stripe.android.payments

import android.content.Context

/** The URL a browser payment step returns to, for the app [packageName]. */
class b_2(@JvmField val packageName: String) {

    companion object {
    }
}
