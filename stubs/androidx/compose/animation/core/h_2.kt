// Stands in for Compose's animation core (androidx.compose.animation.core) under the shrunk name h_2:
// b = animateFloatAsState in compiled form (target, spec, label, composer, changed flags, defaults mask).
package androidx.compose.animation.core

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State

/** Float animations in compiled form. */
object h_2 {
    /** The animated value of [targetValue]; as every animation here, it reaches the target at once. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun b(targetValue: Float, animationSpec: Any?, label: String?, composer: Composer?, changed: Int, default: Int): State<Float> =
        animateFloatAsState(targetValue, animationSpec as? AnimationSpec<Float>)
}
