// Stand-in for the Radar SDK's RadarReceiver (shrunk callbacks: a = location, b = error,
// c = events, d = client location with user, e = log). Offline Radar delivers nothing to it.
package io.radar.sdk

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.location.Location

/** Hears what Radar reports. */
abstract class RadarReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {}

    open fun a(context: Context, location: Location, source: f_2) {}

    open fun b(context: Context, status: n_2) {}

    open fun c(context: Context, events: Array<dk.t_2>) {}

    open fun d(context: Context, location: Location, user: dk.j1_2) {}

    open fun e(context: Context, message: String) {}
}
