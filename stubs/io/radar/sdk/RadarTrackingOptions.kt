// Stand-in for the Radar SDK's RadarTrackingOptions (shrunk fields: c = stop duration, e = stationary
// update interval, both in seconds; v = the shared responsive preset).
package io.radar.sdk

/** How Radar tracks in the background. */
class RadarTrackingOptions(
    @JvmField var c: Int = 140,
    @JvmField var e: Int = 0,
) {
    companion object {
        /** The shared preset; callers adjust it in place. */
        @JvmField
        val v = RadarTrackingOptions()
    }
}
