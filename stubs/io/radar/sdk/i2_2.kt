// Stand-in for a Radar SDK device check under its shrunk name (i2_2): c() says whether the device gives precise
// locations for a one-time track; the host has no location hardware, so it answers false.
package io.radar.sdk

/** Radar's device checks. */
object i2_2 {
    @JvmStatic
    fun c(): Boolean = false
}
