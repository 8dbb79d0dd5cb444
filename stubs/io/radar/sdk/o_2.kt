// Stand-in for the Radar SDK's track callback under its shrunk name.
package io.radar.sdk

import android.location.Location
import geo.tracking.radar.model.RadarEvent
import geo.tracking.radar.model.RadarUser

/** Hears a track call's status, location, events and user. */
interface o_2 {
    fun c(status: n_2, location: Location?, events: Array<RadarEvent>?, user: RadarUser?)
}
