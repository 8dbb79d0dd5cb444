// Stand-in for Mapbox's map, projection and camera classes under their shrunk names (m0_2, n0_2, q_2):
// the stand-in draws no map.
package com.mapbox.mapboxsdk.maps

/** A map. */
open class m0_2

/** A map's projection. */
open class n0_2

/** A map's camera. */
open class q_2
