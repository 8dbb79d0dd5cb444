// Stands in for Compose's Easing under its shrunk name c0_2: d maps an animation's fraction.
package androidx.compose.animation.core

/** Maps an animation's fraction (0..1) to its eased value. */
interface c0_2 {
    fun d(f: Float): Float
}
