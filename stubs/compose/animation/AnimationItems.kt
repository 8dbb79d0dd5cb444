// Stands in for compose tooling's animation search types that the first commit's compose.animation files
// name: an inspected animation item and a filter that collects the items it matches.
package compose.animation

/** An animation found in a composition: its [kind] (e.g. "remember"), its [label], the items under it. */
open class AnimationItem(val kind: String, val label: String?, val entries: List<AnimationItem?> = emptyList())

/** Collects, into [matches], the items that [block] accepts. */
abstract class AnimationFilter(val block: AnimationItem.() -> Boolean) {
    val matches: MutableSet<AnimationItem> = LinkedHashSet()

    open fun addMatching(animations: Collection<AnimationItem>) {
        matches.addAll(animations.filter { matches(it) })
    }

    open fun matches(animation: AnimationItem): Boolean = animation.block()
}

/** An animation's state, as the infinite-transition item holds it. */
class AnimationState
