// Stand-in for two Braze geofence manager internals under their names (BrazeGeofenceManager, p_2): the deferred
// steps the app's copied callbacks run. Braze's geofence service is not on the build, so each step does nothing;
// `m` is the log line of a geofence it registers.
package com.braze.managers

/** Braze's geofence manager; [g] is its deferred refresh step. */
open class BrazeGeofenceManager {
    companion object {
        @JvmStatic
        fun g(manager: BrazeGeofenceManager): Any? = Unit

        /** The log line of a [geofence] the manager registers. */
        @JvmStatic
        fun m(geofence: com.braze.models.BrazeGeofence): String = "Geofence $geofence registered"
    }
}

/** A Braze manager whose deferred step [a] takes one optional argument. */
open class p_2 {
    companion object {
        @JvmStatic
        fun a(manager: p_2, argument: Any?): Any? = Unit
    }
}
