// Stand-in for Stripe's card account range lookup (com.stripe.android.cards) under its shrunk names: t_2 = the
// in-memory store of looked-up ranges, g_2 = a range source, r_2 = what the lookup is made with (context [d],
// product-usage tags [a], the reporter's tags [b]) and its source for a missing key (r_2.a_2), x_2 = the remote
// source, y_2 = the source built into the app, q_2 = the lookup that tries them in turn. Stripe's servers
// can't be reached: the remote source finds nothing.
package com.stripe.android.cards

import android.content.Context
import com.stripe.android.core.networking.j_2
import com.stripe.android.core.networking.p_2
import com.stripe.android.networking.PaymentAnalyticsEvent
import com.stripe.android.networking.PaymentAnalyticsRequestFactory
import com.stripe.android.networking.h_2

/** The card number prefixes looked up so far and what they found. */
class t_2 {
    @JvmField val found: MutableMap<String, List<String>> = mutableMapOf()
}

/** A source of card account ranges for a number prefix. */
interface g_2 {
    fun lookup(prefix: String): List<String>
}

/** What the lookup is made with; [events] keeps the analytics events it reported. */
class r_2(@JvmField val d: Context, @JvmField val a: Set<String>, @JvmField val b: Set<String>) {
    @JvmField val events: MutableList<Pair<PaymentAnalyticsEvent, String>> = mutableListOf()

    /** Reports [event] for the key [publishableKey]. */
    fun a(event: PaymentAnalyticsEvent, publishableKey: String) {
        events.add(event to publishableKey)
    }

    /** The source used when no publishable key is set: it finds nothing. */
    class a_2 : g_2 {
        override fun lookup(prefix: String): List<String> = emptyList()
    }
}

/** The remote source: asks Stripe's servers, which can't be reached, so it finds nothing. */
class x_2(
    @JvmField val reporter: h_2,
    @JvmField val executor: j_2,
    @JvmField val store: t_2,
    @JvmField val v2Executor: p_2,
    @JvmField val requestFactory: PaymentAnalyticsRequestFactory,
) : g_2 {
    override fun lookup(prefix: String): List<String> = store.found[prefix].orEmpty()
}

/** The ranges built into the app (of [kind]); none are known here. */
class y_2(private val kind: Int) : g_2 {
    override fun lookup(prefix: String): List<String> = emptyList()
}

/** Looks a prefix up in the [local] store, then [remote], then the [static] ranges; keeps what it finds in [store]. */
class q_2(@JvmField val local: f6.u_2, @JvmField val remote: g_2, @JvmField val static: g_2, @JvmField val store: t_2) {
    fun lookup(prefix: String): List<String> =
        store.found[prefix] ?: remote.lookup(prefix).ifEmpty { static.lookup(prefix) }.also { store.found[prefix] = it }
}
