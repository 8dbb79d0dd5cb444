/*
 * Runs one of ten bodies chosen by a against the captured state b. Bodies 0 and 1 build a j_2 or a
 * grid i_2 from the function held in b. Bodies 2 to 4 read b as an n0_2 and pass a message to
 * y0.d_2.d when it is null. Bodies 5, 8 and the default flip a Boolean in b, while 6 and 7 set it
 * to false.
 */
package androidx.compose.foundation.lazy

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.n0_2

/**
 * No-argument lambda bodies merged into one class; [a] selects the body and [b] is the captured
 * state.
 */
class n_2(w1_: MutableState<Any?>, i: Int) : Function0<Any?> {
    @JvmField val a: Int = i
    @JvmField val b: MutableState<Any?> = w1_

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        return when (a) {
            0 -> j_2(this.b.value as Function1<Any?, Unit>)
            1 -> androidx.compose.foundation.lazy.grid.i_2(this.b.value as Function1<Any?, Unit>)
            2 -> {
                val value = this.b.value as n0_2?
                if (value == null) {
                    y0.d_2.d("Required value was null.")
                }
                value
            }
            3 -> {
                val value = this.b.value as n0_2?
                if (value == null) {
                    y0.d_2.d("Required value was null.")
                }
                value
            }
            4 -> {
                val value = this.b.value as n0_2?
                if (value == null) {
                    y0.d_2.d("Required value was null.")
                }
                value
            }
            5 -> {
                // The toggle reads before it writes, so b must already hold a Boolean: true
                // becomes false, and a null or non-Boolean value throws at the cast.
                b.value = !(b.value as Boolean)
                Unit
            }
            6 -> {
                b.value = false
                Unit
            }
            7 -> {
                b.value = false
                Unit
            }
            8 -> {
                b.value = !(b.value as Boolean)
                Unit
            }
            else -> {
                b.value = !(b.value as Boolean)
                Unit
            }
        }
    }
}
