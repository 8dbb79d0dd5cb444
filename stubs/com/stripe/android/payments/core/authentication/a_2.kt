// Stand-in for Stripe's payment authenticator registry under the shrunk name a_2: it keeps the activity-result
// launchers registered for the next-action screens and the browser steps, when one has been registered.
package com.stripe.android.payments.core.authentication

import androidx.activity.result.ActivityResultLauncher

/** Holds the launcher payment next actions start with; null until one is registered. */
open class a_2 {
    @JvmField
    var f: ActivityResultLauncher<*>? = null

    /** The launcher browser steps start with; null until one is registered. */
    @JvmField
    var g: ActivityResultLauncher<*>? = null

    /** Whether the payment sheet's own next-action handlers are looked up as well; off unless set. */
    @JvmField
    var d: Boolean = false
}
