// Stand-in for the Radar SDK's API response callback under its shrunk name.
package io.radar.sdk

import org.json.JSONObject

/** Hears the status and body of a Radar API call. */
interface f0_2 {
    fun w(status: n_2, response: JSONObject?)
}
