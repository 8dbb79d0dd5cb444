// Stand-in for the Radar SDK's route units enum under its shrunk name.
package io.radar.sdk

/** Units of a route's distance. */
enum class m_2 { IMPERIAL, METRIC }
