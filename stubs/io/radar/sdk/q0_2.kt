// Stand-in for the Radar SDK's location client under its shrunk name q0_2: b = its logger.
package io.radar.sdk

/** Gets the device's location for Radar; [b] logs what happens. */
open class q0_2(@JvmField val b: RadarLogger = RadarLogger())
