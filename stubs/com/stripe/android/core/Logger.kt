// Stand-in for Stripe's core Logger: where the client's info and error lines go (android.util.Log here).
package com.stripe.android.core

/** Writes the client's lines. */
interface Logger {
    fun info(msg: String)
    fun error(msg: String, t: Throwable?)

    companion object {
        /** A logger writing to android.util.Log under the tag "StripeSdk". */
        fun real(): Logger = object : Logger {
            override fun info(msg: String) { android.util.Log.i("StripeSdk", msg) }
            override fun error(msg: String, t: Throwable?) { android.util.Log.e("StripeSdk", msg, t) }
        }
    }
}
