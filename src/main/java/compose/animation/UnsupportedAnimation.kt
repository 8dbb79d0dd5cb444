/*
 * Stands for an animation the tooling cannot handle: type and animationObject both return the
 * UNSUPPORTED constant, and states is empty. The companion flag checks by name whether the runtime
 * enum has that constant.
 */
package compose.animation

import androidx.compose.animation.tooling.ComposeAnimation
import androidx.compose.animation.tooling.ComposeAnimationType

class UnsupportedAnimation : ComposeAnimation {
  val animation = ComposeAnimationType.UNSUPPORTED

  override val animationObject: Any
    get() = animation

  override val type: ComposeAnimationType
    get() = animation

  override val states: Set<Any> = setOf()

  companion object {
    val hasUnsupportedType = ComposeAnimationType.values().any { it.name == "UNSUPPORTED" }
  }
}
