// Stand-in for a shrunk holder (braintree's core.o_2 name in the shrunk app): the context a launch
// rule's condition is evaluated in — the event (a), the role (kind), the token finder's conditions (b)
// and the transformers (c).
package com.braintreepayments.api.core

/** What a rule condition is evaluated with. */
class o_2(@JvmField val a: Any?, @JvmField val kind: Int, @JvmField val b: Any?, @JvmField val c: Any?)
