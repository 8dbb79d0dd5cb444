// Stand-in for Coil's CrossfadeTransition.Factory under its shrunk name (o6.a_2): the fade a request asks for;
// nothing is animated.
package o6

/** A crossfade of [durationMillis]; [mode] is the compiled form's default-arguments mask. */
class a_2(@JvmField val durationMillis: Int, @JvmField val mode: Int)
