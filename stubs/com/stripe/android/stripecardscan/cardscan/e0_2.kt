// Stand-in for Stripe card scan's component under the shrunk name cardscan.e0_2: it holds the network executor,
// the client, the scanner plugin and the scan configuration it is made with. Nothing is scanned or sent.
package com.stripe.android.stripecardscan.cardscan

import plugin.ScanPlugin

/** The card-scan component. */
class e0_2(
    @JvmField val networkExecutor: com.stripe.android.core.networking.d_2,
    @JvmField val client: Any?,
    @JvmField val plugin: ScanPlugin,
    @JvmField val config: j_2,
)
