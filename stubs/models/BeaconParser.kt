// Stand-in for the Radar SDK's beacon parsing: the beacons of a response array, each as its JSON object.
package models

import org.json.JSONArray
import org.json.JSONObject

/** Reads beacons. */
object BeaconParser {
    /** The objects of [array]; entries that are no object are skipped. */
    @JvmStatic
    fun fromJsonArray(array: JSONArray): Array<JSONObject> =
        (0 until array.length()).mapNotNull { array.optJSONObject(it) }.toTypedArray()
}
