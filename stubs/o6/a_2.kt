// Stand-in for Coil's CrossfadeTransition.Factory under its shrunk name (o6.a_2).
package o6

/** The same crossfade factory as transition.FadeTransitionFactory. */
class a_2(durationMillis: Int, mode: Int) : transition.FadeTransitionFactory(durationMillis, mode)
