// Stand-in for Stripe's Financial Connections session under the shrunk name m_2.
package com.stripe.android.financialconnections.model

/** A bank-linking session. */
open class m_2
