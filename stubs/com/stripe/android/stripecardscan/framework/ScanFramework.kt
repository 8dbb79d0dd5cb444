// Stand-in for Stripe's card scan framework under its shrunk names: b_2 = its storage for the app [a],
// ml.e_2 = a model loader holding the context [a] it loads with. No model is loaded.
package com.stripe.android.stripecardscan.framework

import android.content.Context

/** The scan framework's storage for the application [a]. */
class b_2(@JvmField val a: Context)
