// Stand-in for Stripe's auth activity starter host under the shrunk name view.a_2: the activity a payment's next
// step would start from, and the status-bar colour it keeps.
package com.stripe.android.view

import android.app.Activity

/** Starts a payment's next steps from [activity]. */
class a_2(@JvmField val activity: Activity, @JvmField val statusBarColor: Int?) : d_2()
