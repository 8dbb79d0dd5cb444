// Stand-in for the Radar SDK's event type enum (RadarEvent type) under its shrunk package and name.
package dk

/** Kinds of Radar event. */
enum class r_2 { UNKNOWN, USER_ENTERED_GEOFENCE, USER_EXITED_GEOFENCE, USER_DWELLED_IN_GEOFENCE, USER_ENTERED_PLACE, USER_EXITED_PLACE }
