// Stand-in for the Radar SDK's desired-accuracy enum under its shrunk name.
package io.radar.sdk

/** How precise a location is wanted. */
enum class x1_2 { HIGH, MEDIUM, LOW }
