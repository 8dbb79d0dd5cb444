// Stand-in for Stripe's camera module's context holder under its shrunk name (com.stripe.android.camera.g_2):
// a context the camera work runs with.
package com.stripe.android.camera

import android.content.Context
import android.content.ContextWrapper

/** The context the camera work runs with. */
open class g_2(base: Context) : ContextWrapper(base)
