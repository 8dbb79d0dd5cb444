// Stands in for the snapping fling's decay step under its shrunk names: b_2 = a step (n), h_2 = what hears the
// offset left on each frame, k_2 = the continuation it runs in, a_2 = a finished step (a = the offset left),
// p_2.a = the decay itself, which reaches its end at once: the scope scrolls by the whole offset.
package androidx.compose.foundation.gestures.snapping

import androidx.compose.animation.core.a0_2
import androidx.compose.foundation.gestures.o3_2

/** Hears the offset left after a frame. */
fun interface h_2 {
    fun a(remaining: Float)
}

/** The continuation a step runs in. */
interface k_2

/** A finished step: [a] is the offset not scrolled. */
class a_2(@JvmField val a: Float)

/** A decay step of a snapping fling. */
interface b_2 {
    fun n(scope: o3_2, offset: Float, velocity: Float, onAnimationStep: h_2, continuation: k_2): Any?
}

object p_2 {
    /** Decays [offset] within [scope] at once and tells [onAnimationStep] what is left. */
    @JvmStatic
    fun a(scope: o3_2, offset: Float, initialVector: Any?, decay: a0_2, onAnimationStep: h_2, continuation: k_2): Any? {
        val left = offset - scope.e(offset)
        onAnimationStep.a(left)
        return a_2(left)
    }
}
