// Stand-in for the Radar SDK's beacon helpers and stored state under their shrunk names: m0_2 = beacon utilities
// (g = the beacons as strings to store), t1_2 = the SDK's saved state (d = its preferences; c = the last beacons,
// b = the last beacon UUIDs, a = the last beacon UIDs).
package io.radar.sdk

import android.content.Context
import android.content.SharedPreferences
import org.json.JSONObject

/** Beacon utilities. */
object m0_2 {
    /** The beacons as the strings that are stored. */
    @JvmStatic
    fun g(beacons: Array<JSONObject>): Array<String> = beacons.map { it.toString() }.toTypedArray()
}

/** The SDK's saved state. */
object t1_2 {
    @JvmStatic
    fun d(context: Context): SharedPreferences = context.getSharedPreferences("RadarSDK", Context.MODE_PRIVATE)

    /** The last beacons stored, or null. */
    @JvmStatic
    fun c(context: Context): Array<JSONObject>? =
        d(context).getStringSet("last_beacons", null)?.mapNotNull {
            try { JSONObject(it) } catch (e: Exception) { null }
        }?.toTypedArray()

    @JvmStatic
    fun b(context: Context): Array<String>? = d(context).getStringSet("last_beacon_uuids", null)?.toTypedArray()

    @JvmStatic
    fun a(context: Context): Array<String>? = d(context).getStringSet("last_beacon_uids", null)?.toTypedArray()
}
