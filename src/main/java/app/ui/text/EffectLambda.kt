/*
 * Runs one of two behaviours chosen by kind. Kind 0 shrinks a stored font size while a check on
 * its argument holds, then marks drawing ready. Every other kind registers an observer on a
 * lifecycle.
 */
package app.ui.text

import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.v6_2
import androidx.lifecycle.LifecycleOwner
import k2.g1_2

/**
 * What scaledFontState holds depends on kind: an a3.w_2 size for kind 0, and a LifecycleOwner for
 * every other kind.
 */
class EffectLambda(
    private val scaledFontState: MutableState<Any?>,
    private val readyToDrawState: MutableState<Any?>,
    private val kind: Int
) : (Any) -> Any {

    override fun invoke(e: Any): Any {
        return when (kind) {
            0 -> {
                val textLayoutResult = e as g1_2
                // Each call where e() is true multiplies the stored size by 0.9 again, so 20
                // becomes 18 and then 16.2. Only a call where e() is false sets readyToDrawState.
                if (textLayoutResult.e()) {
                    val originalFontSize: Long = (scaledFontState.value as a3.w_2).a
                    ng.b_2.s(originalFontSize)
                    val scale = 0.9
                    // Scales the font size value to 90%, then packs it again
                    // together with the unit type bits of the original size
                    val currentSize: Long = ng.b_2.R(
                        (a3.w_2.c(originalFontSize) * scale).toFloat(),
                        originalFontSize and 0xff00000000L
                    )
                    scaledFontState.value = a3.w_2(currentSize)
                } else {
                    readyToDrawState.value = true
                }
                Unit
            }
            else -> {
                val lifecycleOwner = scaledFontState.value as LifecycleOwner
                val lifecycle = lifecycleOwner.lifecycle
                val observer = v6_2(readyToDrawState, 2)
                lifecycle.a(observer)
                androidx.compose.animation.core.t0_2(10, lifecycle, observer)
            }
        }

    }
}
