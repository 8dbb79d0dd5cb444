/*
 * A filter that collects, from animation items that have a label, the first entry whose class is
 * exactly the requested type; matches applies the same test to a single item.
 */
package compose.animation

import kotlin.reflect.KClass
import kotlin.reflect.safeCast

internal class TypeFilter(
  val type: KClass<out AnimationItem>,
  block: AnimationItem.() -> Boolean
) : AnimationFilter(block) {
  override fun addMatching(animations: Collection<AnimationItem>) {
    // toSet drops duplicate entries before they are added to matches.
    val possibleMatches = animations.filter { it.label != null }.mapNotNull { findFirstOfType(it, type) }.toSet()
    matches.addAll(possibleMatches)
  }

  override fun matches(animation: AnimationItem): Boolean =
    animation.label != null && findFirstOfType(animation, type) != null

  companion object {
    /**
     * Uses an exact class comparison, so subclasses of kClass are not matched, and returns null
     * when no entry fits.
     */
    fun findFirstOfType(animation: AnimationItem, kClass: KClass<out AnimationItem>) =
      kClass.safeCast(
        animation
          .entries.firstOrNull { it != null && it::class == kClass }
      )
  }
}
