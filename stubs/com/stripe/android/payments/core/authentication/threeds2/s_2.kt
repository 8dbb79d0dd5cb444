// Stand-in for Stripe's 3DS2 challenge starter under the shrunk name s_2: the challenge screen starts either
// through a registered activity-result launcher or from a host screen.
package com.stripe.android.payments.core.authentication.threeds2

import androidx.activity.result.ActivityResultLauncher
import com.stripe.android.view.d_2

/** Starts the 3DS2 challenge through [launcher] when there is one, else from [host]. */
class s_2 private constructor(@JvmField val launcher: ActivityResultLauncher<*>?, @JvmField val host: d_2?) {
    constructor(launcher: ActivityResultLauncher<*>) : this(launcher, null)
    constructor(host: d_2) : this(null, host)
}
