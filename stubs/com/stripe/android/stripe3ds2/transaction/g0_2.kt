// Stand-in for the Stripe 3DS2 SDK's challenge result under the shrunk name g0_2.
package com.stripe.android.stripe3ds2.transaction

/** How a 3DS2 challenge ended ([status]). */
open class g0_2(@JvmField val status: String = "")
