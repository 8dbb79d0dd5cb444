package transition

/**
 * How a loaded image replaces the placeholder: a cross-fade of [durationMillis] milliseconds;
 * [mode] is the request's fade setting as the loader passes it.
 */
class FadeTransitionFactory(val durationMillis: Int, val mode: Int)
