// Stands in for Compose's animation tooling types (androidx.compose.animation.tooling).
package androidx.compose.animation.tooling

enum class ComposeAnimationType {
    ANIMATED_CONTENT, ANIMATED_VALUE, ANIMATED_VISIBILITY, ANIMATE_CONTENT_SIZE, ANIMATE_X_AS_STATE,
    INFINITE_TRANSITION, TRANSITION_ANIMATION, UNSUPPORTED
}

interface ComposeAnimation {
    val animationObject: Any
    val type: ComposeAnimationType
    val label: String? get() = null
    val states: Set<Any> get() = emptySet()
}
