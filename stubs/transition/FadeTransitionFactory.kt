// Stand-in for Coil's CrossfadeTransition.Factory under another name (transition.FadeTransitionFactory): the
// fade a request asks for; nothing is animated.
package transition

/** A crossfade of [durationMillis]; [mode] is the compiled form's default-arguments mask. */
open class FadeTransitionFactory(@JvmField val durationMillis: Int, @JvmField val mode: Int)
