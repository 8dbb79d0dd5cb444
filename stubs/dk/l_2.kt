// Stand-in for the Radar SDK's RadarConfig under its shrunk package and name (a = the tracking meta).
package dk

/** Settings the server sends with a track answer. */
class l_2(@JvmField val a: Any?)
