// Stand-in for the animation library's keyframed values (a value, a scalar and a number animated over time)
// under the package the first commit names; the code only passes them on.
package animatable

/** A keyframed value of any kind. */
open class AnimatedValue

/** A keyframed scalar (a scale, an opacity). */
open class AnimatedScalar

/** A keyframed number. */
open class AnimatedNumber
