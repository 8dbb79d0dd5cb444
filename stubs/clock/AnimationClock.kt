// Stands in for Compose tooling's preview animation clock (under the name clock.AnimationClock): the animations
// of a preview, by the animation they drive.
package clock

/** The timed animations of a preview. */
open class AnimationClock {
    val clocks: MutableMap<Any, Any> = linkedMapOf()
}
