// Stand-in for the Radar SDK's entry point (Radar; public and shrunk names the callers use: k = initialize,
// n = is tracking, u = start tracking, v = stop tracking, i = tracking options, x = track once,
// l = IP geocode). Radar's servers can't be reached: tracking state is kept in memory, and calls
// that need the service answer ERROR_NETWORK or nothing; the address autocomplete searches the
// addresses of the stand-in back end's data (server.BackendServer.addresses).
package io.radar.sdk

import android.content.Context
import android.location.Location
import io.radar.sdk.model.RadarAddress
import java.util.EnumSet

/** Location tracking and geocoding, offline. */
object Radar {
    /** The status Radar's own calls report. */
    enum class RadarStatus { SUCCESS, ERROR_PERMISSIONS, ERROR_LOCATION, ERROR_NETWORK, ERROR_SERVER, ERROR_UNKNOWN }

    @JvmStatic
    var publishableKey: String? = null
        private set

    @JvmStatic
    var receiver: RadarReceiver? = null
        private set

    private var tracking = false
    private var options: RadarTrackingOptions? = null

    @JvmStatic
    fun k(context: Context, publishableKey: String, receiver: RadarReceiver?) {
        this.publishableKey = publishableKey
        this.receiver = receiver
    }

    @JvmStatic
    fun n(): Boolean = tracking

    @JvmStatic
    fun u(options: RadarTrackingOptions?) {
        this.options = options
        tracking = true
    }

    @JvmStatic
    fun v() {
        tracking = false
    }

    @JvmStatic
    fun i(): RadarTrackingOptions? = options

    private val handler by lazy { android.os.Handler(android.os.Looper.getMainLooper()) }

    /** The handler Radar posts its callbacks on (the main thread). */
    @JvmStatic
    fun f(): android.os.Handler = handler

    /** The location manager, which takes the tracking a config response's meta asks for (h). */
    @JvmStatic
    fun g(): MetaReceiver = MetaReceiver

    /** Tracks once, with no callback; no service answers. */
    @JvmStatic
    fun y() = Unit

    /** Flushes the replayed locations; none is kept offline. */
    @JvmStatic
    fun b() = Unit

    /** Takes a config response's meta. */
    object MetaReceiver {
        /** The last meta taken. */
        var meta: geo.ConfigResponse.Meta? = null
            private set

        fun h(meta: geo.ConfigResponse.Meta?) {
            this.meta = meta
        }
    }

    /** Tracks once; no service answers, so the callback hears nothing found. */
    @JvmStatic
    fun x(accuracy: x1_2, callback: (Map<String, Any?>?) -> Unit) {
        callback(null)
    }

    /** Geocodes the device's IP address; no service answers, so there is no address. */
    @JvmStatic
    fun l(callback: (Nothing?) -> Unit) {
        callback(null)
    }

    @JvmStatic
    fun autocomplete(
        query: String,
        near: Location? = null,
        layers: Array<String>? = null,
        limit: Int? = null,
        country: String? = null,
        callback: (RadarStatus, Array<RadarAddress>?) -> Unit,
    ) {
        // Offline, the area's addresses are those the stand-in back end knows (its address search).
        val found = server.BackendServer.startLocal().addresses(query).take(limit ?: 10).map {
            val line = it.get("addressLine1")?.asString.orEmpty()
            val number = line.substringBefore(' ').takeIf { n -> n.isNotEmpty() && n.all(Char::isDigit) }
            RadarAddress(it.get("latitude").asDouble, it.get("longitude").asDouble, it.get("displayAddress")?.asString,
                number, if (number != null) line.substringAfter(' ') else line,
                it.get("city")?.asString, it.get("state")?.asString, it.get("zip")?.asString, it.get("country")?.asString)
        }
        callback(RadarStatus.SUCCESS, found.toTypedArray())
    }

    @JvmStatic
    fun getDistance(origin: Location, destination: Location, modes: EnumSet<l_2>, units: m_2, callback: (n_2, Any?) -> Unit) {
        callback(n_2.ERROR_NETWORK, null)
    }
}
