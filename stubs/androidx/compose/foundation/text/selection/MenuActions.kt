// Stands in for Compose Foundation's text selection menu actions under their shrunk names: y1_2 = an action of the
// selection manager by kind (5 cut, 6 copy, 7 paste, 8 select all, 9 autofill, 10 hide the toolbar, 11 select
// all, 12 autofill), h2_2/i2_2/j2_2 = its cut, copy and paste run from a coroutine, s_2 = the selection
// gestures' target (d: select at a pointer position; nothing is laid out, so no text is under a pointer).
package androidx.compose.foundation.text.selection

import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

/** An action of the selection [manager]; [kind] tells which. */
class y1_2(private val manager: c2_2, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            5 -> manager.k()
            6 -> manager.i(true)
            7 -> manager.v()
            8, 11 -> {
                manager.value = TextFieldValue(manager.value.annotatedString, TextRange(0, manager.value.text.length), null)
                manager.onValueChange(manager.value)
            }
            10 -> manager.u()
            // 9, 12: autofill; there is no autofill service under the host.
            else -> Unit
        }
    }
}

/** The manager's cut, run from a coroutine. */
class h2_2(private val manager: c2_2, continuation: Any?) : () -> Unit {
    override fun invoke() = manager.k()
}

/** The manager's copy (the selection collapses afterwards), run from a coroutine. */
class i2_2(private val manager: c2_2, continuation: Any?) : () -> Unit {
    override fun invoke() = manager.i(true)
}

/** The manager's paste, run from a coroutine. */
class j2_2(private val manager: c2_2, continuation: Any?) : () -> Unit {
    override fun invoke() = manager.v()
}

/** What selection gestures act on. */
open class s_2 {
    /** Selects the text at the pointer [position] with [adjustment]; answers whether there was text to select. */
    open fun d(position: Long, adjustment: i0_2): Boolean = false
}
