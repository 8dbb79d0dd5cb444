// Stand-in for Stripe's payment flow result under the shrunk name payments.d_2: the client secret and outcome a
// payment's authentication step hands back.
package com.stripe.android.payments

/** A payment flow's result. */
open class d_2(@JvmField val clientSecret: String? = null, @JvmField val flowOutcome: Int = 0)
