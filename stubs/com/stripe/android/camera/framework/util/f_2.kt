// Stand-in for Stripe's camera framework's named logger under its shrunk name (camera.framework.util.f_2).
package com.stripe.android.camera.framework.util

/** A logger that tags its lines with [a]. */
class f_2(@JvmField val a: String) {
    fun d(message: String) {
        android.util.Log.d(a, message)
    }
}
