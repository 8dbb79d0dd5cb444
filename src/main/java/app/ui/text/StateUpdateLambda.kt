/*
 * Uses one callback class for many purposes, with each kind choosing how the argument is cast and
 * written into the shared state. Kinds that share a branch behave the same, and every branch
 * except kind 1 returns Unit.
 */
package app.ui.text

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import coil.compose.AsyncImagePainter
import com.telneto.bread.com.telneto.bread.views.accounthub.aboutyou.BirthdayPickerViewState
import k2.g1_2

/**
 * The state must already hold the type that the chosen kind casts it to, such as a Boolean for
 * kind 0 or a BirthdayPickerViewState for kinds 8 and 9, or the cast throws.
 */
class StateUpdateLambda(
    private val state: MutableState<Any?>,
    private val kind: Int
) : (Any) -> Any {

    override fun invoke(value: Any): Any {
        return when (kind) {
            0 -> {
                val drawScope = value as x1.c_2
                if (state.value as Boolean) {
                    (drawScope as androidx.compose.ui.node.v0_2).b()
                }
                Unit
            }
            1 -> {
                val fraction = value as Float
                // The state holds a function from Float to Number, and its result is converted
                // back to a Float for the return value.
                val transform = state.value as (Float) -> Number
                transform(fraction).toFloat()
            }
            2, 3, 4 -> {
                val layoutResult = value as LayoutCoordinates
                state.value = layoutResult
                Unit
            }
            5, 6, 7 -> {
                val coordinates = value as LayoutCoordinates
                // Visible while the bounds within the parent are not empty
                coordinates.P()?.let { parent ->
                    val bounds = androidx.compose.ui.layout.o0_2
                        .c(parent, true)
                    // When there is no parent or no bounds, the state keeps its previous value.
                    if (bounds != null) {
                        state.value = !bounds.g()
                    }
                }
                Unit
            }
            8 -> {
                val month = value as String
                (state.value as BirthdayPickerViewState).onMonthSelected(month)
                Unit
            }
            9 -> {
                val day = value as String
                (state.value as BirthdayPickerViewState).onDaySelected(day)
                Unit
            }
            10, 11 -> {
                val coordinates = value as LayoutCoordinates
                val pixels = androidx.compose.ui.layout.o0_2.l(coordinates)
                val high = java.lang.Float.intBitsToFloat((pixels shr 32).toInt())
                val low = java.lang.Float.intBitsToFloat((pixels and 4294967295L).toInt())
                // Rebuilds the long with the high float in the upper 32 bits and the low float in
                // the lower 32 bits. The low part is masked so its sign bit does not spread into
                // the upper half.
                state.value = w1.d_2(
                    ((low.toRawBits().toLong() and 4294967295L) or (high.toRawBits()
                        .toLong() shl 32))
                )
                Unit
            }
            12 -> {
                val character = value as String
                state.value = character
                Unit
            }
            13 -> {
                val it = value as LayoutCoordinates
                val p = androidx.compose.ui.layout.o0_2.l(it)
                // Keeps only the lower 32 bits of the packed long, read as a float.
                val value: Float = java.lang.Float.intBitsToFloat((p and 4294967295L).toInt())
                state.value = value
                Unit
            }
            14, 15 -> {
                val painterState = value as AsyncImagePainter.State
                // Only a g_2 state sets the flag, and nothing here resets it to false.
                if (painterState is coil.compose.g_2) {
                    state.value = true
                }
                Unit
            }
            else -> {
                // Every kind not matched above, including negative ones, stores the argument cast
                // to g1_2.
                val layoutResult = value as g1_2
                state.value = layoutResult
                Unit
            }
        }
    }
}
