// Stand-in for the compose unit library's density under the name the first commit uses.
package units

/** The screen's density and font scale. */
class ScreenDensity(val density: Float = 1f, val fontScale: Float = 1f)
