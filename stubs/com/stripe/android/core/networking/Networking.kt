// Stand-in for Stripe's network client under its shrunk names: a_2 = the client interface, p_2 = the default client
// (its logger and the context its requests would run in). Stripe's servers can't be reached; no request is made.
package com.stripe.android.core.networking

import kotlin.coroutines.CoroutineContext

/** Sends Stripe's requests. */
interface a_2

/** The default client, logging through [logger], working in [workContext]. */
open class p_2(@JvmField val logger: Any?, @JvmField val workContext: CoroutineContext) : a_2
