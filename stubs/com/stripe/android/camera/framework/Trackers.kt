// Stand-in for Stripe's camera framework's stat tracker under its shrunk name (camera.framework.t_2).
package com.stripe.android.camera.framework

/** Tracks how long a camera task takes; its class name names it in logs. */
open class t_2
