// Stand-in for the Radar SDK's status enum (Radar.RadarStatus) under its shrunk name.
package io.radar.sdk

/** Outcome of a Radar call. */
enum class n_2 {
    SUCCESS, ERROR_PUBLISHABLE_KEY, ERROR_PERMISSIONS, ERROR_LOCATION, ERROR_BLUETOOTH, ERROR_NETWORK,
    ERROR_BAD_REQUEST, ERROR_UNAUTHORIZED, ERROR_FORBIDDEN, ERROR_NOT_FOUND, ERROR_RATE_LIMIT, ERROR_SERVER,
    ERROR_UNKNOWN
}
