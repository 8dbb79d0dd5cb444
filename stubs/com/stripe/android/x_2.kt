// Stand-in for Stripe's browser-auth starter under its shrunk names: x_2 the starter, w_2 one that starts
// through a registered activity-result launcher, v_2 one that starts from a host screen with the default return
// URL (payments.b_2).
package com.stripe.android

import androidx.activity.result.ActivityResultLauncher
import com.stripe.android.payments.b_2
import com.stripe.android.view.d_2

/** Starts a payment's browser step. */
sealed class x_2

/** Starts through [launcher]. */
class w_2(@JvmField val launcher: ActivityResultLauncher<*>) : x_2()

/** Starts from [host], returning to [defaultReturnUrl]. */
class v_2(@JvmField val host: d_2, @JvmField val defaultReturnUrl: b_2) : x_2()
