// Stand-in for a shrunk part of Stripe's card lookup (f6.u_2): the local source over the in-memory store.
package f6

import com.stripe.android.cards.t_2

/** Reads looked-up ranges from [a]. */
class u_2(@JvmField val a: t_2)
