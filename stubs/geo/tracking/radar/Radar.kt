// Stand-in for the Radar SDK under this package name (initialize, config, tracking state, storage,
// receiver). Radar's servers can't be reached: state is kept in memory and nothing is delivered to the
// receiver.
package geo.tracking.radar

import android.content.Context
import android.location.Location
import geo.tracking.radar.model.RadarEvent
import geo.tracking.radar.model.RadarUser

/** Tracking settings: how often and how far between updates. */
class RadarConfig(var intervalSeconds: Int, var distanceMeters: Int) {
    companion object {
        /** The shared default settings; callers adjust them in place. */
        @JvmField
        val DEFAULT = RadarConfig(150, 50)
    }
}

/** The tracking switch and the callback it reports to. */
class RadarLocationManager(private val context: Context) {
    var isTrackingEnabled = false
    var callback: Any? = null
        private set

    fun getContext(): Context = context

    fun setCallback(callback: Any?) {
        this.callback = callback
    }
}

/** Hears what Radar reports. */
abstract class RadarReceiver {
    open fun onEventsReceived(context: Context, events: Array<out RadarEvent>, user: RadarUser) {}

    open fun onClientLocationUpdated(context: Context, location: Location, user: RadarUser) {}

    open fun onLocationUpdated(context: Context, location: Location, stopped: Boolean, source: Radar.LocationSource) {}

    open fun onError(context: Context, status: Radar.Status) {}

    open fun onLog(context: Context, message: String) {}
}

/** Radar's stored settings. */
object RadarStorage {
    private var config: RadarConfig? = null
    private var trackingEnabled = false

    @JvmStatic
    fun getConfig(context: Context?): RadarConfig? = config

    @JvmStatic
    fun setConfig(context: Context?, value: RadarConfig?) {
        config = value
    }

    @JvmStatic
    fun setTrackingEnabled(context: Context?, enabled: Boolean) {
        trackingEnabled = enabled
    }

    @JvmStatic
    fun isTrackingEnabled(context: Context?): Boolean = trackingEnabled
}

/** Location tracking, offline. */
object Radar {
    /** Where a location came from. */
    enum class LocationSource { FOREGROUND_LOCATION, BACKGROUND_LOCATION, MANUAL_LOCATION, UNKNOWN }

    /** Outcome of a Radar call. */
    enum class Status { SUCCESS, ERROR_PERMISSIONS, ERROR_LOCATION, ERROR_NETWORK, ERROR_SERVER, ERROR_UNKNOWN }

    var initialized = false
        private set

    var context: Context? = null
        private set

    var publishableKey: String? = null
        private set

    private var locationManager: RadarLocationManager? = null

    @JvmStatic
    fun initialize(context: Context, publishableKey: String) {
        this.context = context.applicationContext ?: context
        this.publishableKey = publishableKey
        locationManager = RadarLocationManager(this.context!!)
        initialized = true
    }

    @JvmStatic
    fun isTracking(): Boolean = locationManager?.isTrackingEnabled == true

    /** Applies [config] and turns tracking on. */
    @JvmStatic
    fun setConfig(config: RadarConfig) {
        RadarStorage.setConfig(context, config)
        locationManager?.isTrackingEnabled = true
        RadarStorage.setTrackingEnabled(context, true)
    }

    @JvmStatic
    fun getLocationManager(): RadarLocationManager =
        locationManager ?: throw IllegalStateException("Radar is not initialized")
}
