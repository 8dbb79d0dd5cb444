package app.animation

import androidx.compose.ui.Modifier

/**
 * Collects the size-animation modifier elements found while walking a modifier chain.
 */
class AnimationModifierSearch {
    val modifiers: MutableList<Modifier.Element> = mutableListOf()
}
