// Stand-in for a shrunk supplier under the name d0_2 the first commit uses: made with a camera [id] and a [kind],
// held beside a device quirk.
package com.stripe.android.stripecardscan.cardscan

/** Holds [id] for the job [kind]. */
class d0_2(@JvmField val id: String, @JvmField val kind: Int)
