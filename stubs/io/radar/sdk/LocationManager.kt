// Stand-in for the Radar SDK's location manager and its helpers under their shrunk names: the track
// callback (b0_2), the location manager (m1_2) and its location client, the location receiver, the
// geofence-replacing callback (j1_2), the location-updates callback (h1), and the tracking state (f2_2,
// y1_2). The stand-in tracks nothing: no location update ever arrives.
package io.radar.sdk

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/** Hears the outcome of a track call (k = status, events, user, nearby geofences, config). */
interface b0_2 {
    fun k(status: n_2, events: Array<dk.t_2>?, user: dk.j1_2?, nearbyGeofences: Array<dk.x_2>?, config: dk.l_2?)
}

/** Asks for location updates to reach an intent; the stand-in remembers the last request only. */
open class LocationClient {
    @JvmField var intent: PendingIntent? = null
    @JvmField var callback: Any? = null

    /** requestLocationUpdates */
    fun g(intent: PendingIntent, callback: Any?) {
        this.intent = intent
        this.callback = callback
    }
}

/** Radar's location manager (a = the context, f = its location client). */
open class m1_2(@JvmField val a: Context) {
    @JvmField var f: LocationClient = LocationClient()
    @JvmField var stopped: Boolean = false
    @JvmField var remoteMeta: Any? = null

    /** Stops tracking. */
    fun e() {
        stopped = true
        f.intent = null
    }

    /** Takes the tracking settings the server sent. */
    fun h(meta: Any?) {
        remoteMeta = meta
    }
}

/** Receives location updates. */
class RadarLocationReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {}

    companion object a {
        /** The intent that location updates are sent to. */
        fun e(context: Context): PendingIntent =
            PendingIntent.getBroadcast(
                context, 0, Intent(context, RadarLocationReceiver::class.java),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
    }
}

/** Replaces the geofences the manager watches with [geofences]. */
class j1_2(@JvmField val a: m1_2, @JvmField val b: Array<dk.x_2>?)

/** Hears that location updates were asked for. */
class h1(@JvmField val a: m1_2, @JvmField val b: Any?)

/** Tracking options as the manager holds them (s = stop after the track). */
open class f2_2(@JvmField var s: Boolean = false)

/** The tracking state (d = tracking has stopped). */
open class y1_2(@JvmField var d: Boolean = false)
