/*
 * Wraps an AnimationState and its spec as a ComposeAnimation of type INFINITE_TRANSITION, exposing
 * the spec as animationObject and a single placeholder state 0.
 */
package compose.animation

import androidx.compose.animation.core.q0_2
import androidx.compose.animation.tooling.ComposeAnimation
import androidx.compose.animation.tooling.ComposeAnimationType

class InfiniteTransitionAnimation(
  val animation: AnimationState,
  val animationSpec: q0_2
) : ComposeAnimation {
  override val animationObject: Any
    get() = animationSpec

  override val type: ComposeAnimationType = ComposeAnimationType.INFINITE_TRANSITION

  override val states: Set<Any> = setOf(0)

  companion object {
    // True when the runtime enum has a constant named INFINITE_TRANSITION, matched by its name
    // string.
    val hasInfiniteTransition = ComposeAnimationType.values().any { it.name == "INFINITE_TRANSITION" }
  }
}
