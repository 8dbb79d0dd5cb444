// Stand-in for Stripe's bank-account collection callback holder under the shrunk name bankaccount.domain.d_2: a
// is the callback the result goes to.
package com.stripe.android.payments.bankaccount.domain

/** Holds the callback [a]. */
class d_2(@JvmField val a: (Any?) -> Unit)
