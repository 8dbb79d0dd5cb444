package com.telneto.bread.common.composables.layout

/**
 * Where a one-shot animation stands: not started, playing, or done (and ready to reset).
 */
enum class AnimationState {
    INITIAL,
    RUNNING,
    FINISHED
}
