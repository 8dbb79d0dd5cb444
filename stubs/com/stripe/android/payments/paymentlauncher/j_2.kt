// Stand-in for Stripe's payment launcher arguments under their shrunk name (paymentlauncher.j_2): [f] is the
// hashed payment intent value the launcher was started with (Base64 of "clientSecret:publishableKey").
package com.stripe.android.payments.paymentlauncher

/** The launcher's arguments; [f] the hashed payment intent value. */
class j_2(@JvmField val f: String)
