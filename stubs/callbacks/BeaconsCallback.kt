// Stand-in for the Radar SDK's beacons callback: the status of a beacons search, the beacons found (as their JSON)
// and the beacon UUIDs and UIDs to monitor.
package callbacks

import io.radar.sdk.n_2
import org.json.JSONObject

/** Hears a beacons search's outcome. */
interface BeaconsCallback {
    fun onComplete(status: n_2, beacons: Array<JSONObject>?, uuids: Array<String>?, uids: Array<String>?)
}
