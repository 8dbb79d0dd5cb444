// Stand-in for the compose unit library's Dp companion under the names compiled layouts read it by
// (`Dimensions.Companion`, of type DimensionsCompanion), before they build dp values from plain floats.
package units

/** The Dp companion's type. */
class DimensionsCompanion internal constructor()

/** Holds the Dp companion compiled layouts touch. */
object Dimensions {
    @JvmField
    val Companion = DimensionsCompanion()
}
