// Stand-in for Stripe's 3DS2 challenge starter under its shrunk name (threeds2.r_2): it holds the handler [h]
// that carries on with the challenge's result.
package com.stripe.android.payments.core.authentication.threeds2

/** Starts a 3DS2 challenge; [h] handles its result. */
class r_2(@JvmField val h: Any?)
