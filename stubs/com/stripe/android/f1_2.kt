// Stand-in for Stripe's auth activity starter factory under the shrunk name f1_2: its starters begin from the
// host screen they are given (see o0_2).
package com.stripe.android

/** Makes auth activity starters that start from a host screen. */
open class f1_2
