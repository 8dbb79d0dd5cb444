// Stand-in for Radar's location callback under its shrunk name e1_2: hands the location it is given (null when
// none came) on to [block].
package io.radar.sdk

import android.location.Location

/** A location callback. */
open class e1_2(private val block: (Location?) -> Unit) : (Location?) -> Unit {
    override fun invoke(location: Location?) = block(location)
}
