// Stand-in for the Radar SDK's RadarUser under its shrunk package and name (b = current geofences).
package dk

/** The tracked user. */
class j1_2(@JvmField val b: Array<x_2>?)
