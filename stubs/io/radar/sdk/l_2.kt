// Stand-in for the Radar SDK's route mode enum under its shrunk name.
package io.radar.sdk

/** Travel modes of a route. */
enum class l_2 { FOOT, BIKE, CAR }
