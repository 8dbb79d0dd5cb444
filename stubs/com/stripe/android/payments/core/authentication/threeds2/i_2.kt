// Stand-in for Stripe's 3DS2 authenticator under the shrunk name i_2: it holds the launcher registered for the
// challenge screen's result.
package com.stripe.android.payments.core.authentication.threeds2

import androidx.activity.result.ActivityResultLauncher

/** The 3DS2 authenticator; [e] is the challenge launcher, null until one is registered. */
open class i_2() {
    @JvmField
    var e: ActivityResultLauncher<*>? = null
}
