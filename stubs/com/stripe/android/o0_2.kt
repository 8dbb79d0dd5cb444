// Stand-in for Stripe's auth activity starter under the shrunk name o0_2: a payment's next step starts either
// through a registered activity-result launcher or from a host screen.
package com.stripe.android

import androidx.activity.result.ActivityResultLauncher
import com.stripe.android.view.d_2

/** Starts a payment's next step through [launcher] when there is one, else from [host]. */
class o0_2 private constructor(@JvmField val launcher: ActivityResultLauncher<*>?, @JvmField val host: d_2?) {
    constructor(launcher: ActivityResultLauncher<*>) : this(launcher, null)
    constructor(host: d_2) : this(null, host)
}
