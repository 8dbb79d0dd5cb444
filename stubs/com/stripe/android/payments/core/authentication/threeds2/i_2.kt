// Stand-in for Stripe's 3DS2 authenticator under the shrunk name i_2: it holds the launcher registered for the
// challenge screen's result.
package com.stripe.android.payments.core.authentication.threeds2

import androidx.activity.result.ActivityResultLauncher

/** The 3DS2 authenticator; [e] is the challenge launcher, null until one is registered. */
open class i_2() {
    @JvmField
    var e: ActivityResultLauncher<*>? = null

    /** Made by the payment module from its 3DS2 [config], the logging flag, the key supplier and the usage tags. */
    constructor(config: com.stripe.android.u_2, enableLogging: Boolean, publishableKeyProvider: Function0<*>,
                productUsage: Set<*>) : this()
}
