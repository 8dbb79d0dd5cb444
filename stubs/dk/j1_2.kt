// Stand-in for the Radar SDK's RadarUser under its shrunk package and name (b = current geofences, g = the
// region (state) the user is in; its b = the region's code).
package dk

/** The tracked user. */
class j1_2(@JvmField val b: Array<x_2>?, @JvmField val g: Region? = null) {
    /** A region: [b] its code, [a] its name. */
    class Region(@JvmField val a: String?, @JvmField val b: String)
}
