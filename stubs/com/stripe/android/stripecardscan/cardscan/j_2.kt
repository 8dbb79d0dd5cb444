// Stand-in for Stripe card scan's configuration under the shrunk name cardscan.j_2 (the key it is made with).
package com.stripe.android.stripecardscan.cardscan

/** A card-scan configuration. */
class j_2(@JvmField val stripePublishableKey: String)
