// Stand-in for the Radar SDK's API client under its shrunk name (g0_2): a = its logger, which may be absent.
package io.radar.sdk

import android.util.Log

/** Logs the SDK's messages (a = log a message with an optional error). */
open class RadarLogger {
    fun a(message: String, error: Throwable?) {
        Log.d("Radar", message, error)
    }
}

/** Calls Radar's API; [a] logs what happens. */
open class g0_2(@JvmField val a: RadarLogger? = null)
