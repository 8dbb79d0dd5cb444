// Stand-in for Stripe's card scan model loader under its shrunk name (stripecardscan.framework.ml.e_2).
package com.stripe.android.stripecardscan.framework.ml

import android.content.Context

/** Loads the scan models with the context [a]; no model can be had here. */
open class e_2(@JvmField val a: Context)
