/*
 * A singleton predicate that accepts only animation items whose kind equals "remember".
 */
package compose.animation

internal object RememberKeyPredicate : (AnimationItem) -> Boolean {
  override fun invoke(animationItem: AnimationItem): Boolean {
    return animationItem.kind == "remember"
  }
}
