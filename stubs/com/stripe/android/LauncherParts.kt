// Stand-in for the payment library's launcher parts under their shrunk names, as the first commit's providers
// make them: a_2 = the library settings a launcher is made with, u_2 = the 3DS2 authenticator's configuration,
// e_2 = the Google Pay payment-method launcher's parts (its key suppliers, its Google Pay configuration and
// the settings). They hold what they are made with; nothing here reaches Google Pay or the payment servers.
package com.stripe.android

import com.stripe.android.googlepaylauncher.n0_2

/** The payment library's settings a launcher is made with. */
open class a_2

/** The 3DS2 authenticator's configuration. */
open class u_2

/** The Google Pay payment-method launcher's parts. */
class e_2(
    @JvmField val publishableKeyProvider: Function0<*>,
    @JvmField val stripeAccountIdProvider: Function0<*>,
    @JvmField val googlePayConfig: n0_2,
    @JvmField val settings: a_2,
)
