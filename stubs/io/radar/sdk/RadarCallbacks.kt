// Stand-in for the Radar SDK's callbacks and settings under their shrunk names: a0_2 = the config callback,
// g_2 = an event result callback, q_2 = the posted geocode result, s1_2 = the settings kept in shared preferences.
package io.radar.sdk

import android.content.Context
import app.beacons.ActionHandler
import geo.CleansedAddress
import geo.ConfigResponse
import geo.tracking.radar.model.RadarEvent

/** Hears the SDK configuration the config call answered. */
interface a0_2 {
    fun n(status: n_2, locationResult: ConfigResponse?)
}

/** Hears a request's status and the event it gave. */
fun interface g_2 {
    fun onComplete(status: n_2, event: RadarEvent?)
}

/** Hands [handler] the geocode [status], the one [address] found (none when null) and whether it is a proxy. */
class q_2(
    private val handler: ActionHandler,
    private val status: n_2,
    private val address: CleansedAddress?,
    private val isProxy: Boolean,
) : Runnable {
    override fun run() {
        handler.onComplete(status, address?.let { arrayOf(it) }, isProxy)
    }
}

/** The settings: the SDK configuration (m stores, f reads) and whether tracking is on (i). */
object s1_2 {
    private const val PREFS = "RadarSDK"

    @JvmStatic
    fun m(context: Context, configuration: ConfigResponse.SdkConfiguration?) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
            .putBoolean("startTracking", configuration?.startTracking ?: false)
            .putBoolean("trackOnce", configuration?.trackOnce ?: false)
            .apply()
    }

    @JvmStatic
    fun f(context: Context): ConfigResponse.SdkConfiguration {
        val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        return ConfigResponse.SdkConfiguration(prefs.getBoolean("startTracking", false), prefs.getBoolean("trackOnce", false))
    }

    @JvmStatic
    fun i(context: Context): Boolean = Radar.n()
}
