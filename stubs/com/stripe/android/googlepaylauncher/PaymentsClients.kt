// Stand-in for Stripe's Google Pay readiness check under its shrunk names (googlepaylauncher): h_2 = the
// factory of the Google Pay client for the environment [b], e_2 = the readiness check over that client.
// Google Pay is not available here: the check answers not ready.
package com.stripe.android.googlepaylauncher

/** Makes the Google Pay client for an environment. */
fun interface PaymentsClientFactory {
    fun a(environment: Any?): Any?
}

/** Makes the client for the environment [b] through [f]. */
class h_2(@JvmField val b: Any?, @JvmField val f: PaymentsClientFactory)

/** Whether Google Pay is ready through the client [a]: never here. */
class e_2(@JvmField val a: Any?) {
}
