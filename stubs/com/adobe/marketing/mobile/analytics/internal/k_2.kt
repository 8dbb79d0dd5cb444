// Stand-in for Adobe Analytics' hit processor under its shrunk name (k_2): `d.b` is when identities were last
// reset, `e.c(event)` hands a response event on to the event hub.
package com.adobe.marketing.mobile.analytics.internal

import com.adobe.marketing.mobile.Event

/** The analytics state the hit processor reads: [b] = the time identities were last reset. */
class AnalyticsResetState {
    @JvmField var b: Long = 0
}

/** Hands analytics events on. */
fun interface AnalyticsEventDispatcher {
    fun c(event: Event)
}

/** Sends analytics hits and dispatches their responses through [e]. */
class k_2(@JvmField val d: AnalyticsResetState, @JvmField val e: AnalyticsEventDispatcher)
