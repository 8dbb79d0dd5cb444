// Stands in for Compose UI's focus (androidx.compose.ui.focus): requests are recorded, nothing moves.
package androidx.compose.ui.focus

import androidx.compose.ui.Modifier
import androidx.compose.ui.PlainElement

interface FocusManager {
    fun clearFocus(force: Boolean = false)
    fun moveFocus(focusDirection: FocusDirection): Boolean

    companion object {
        /** clearFocus with its default (compiled callers' `FocusManager.a(focusManager)`). */
        @JvmStatic fun a(focusManager: FocusManager) = focusManager.clearFocus()
    }
}

@JvmInline
value class FocusDirection(val value: Int) {
    companion object {
        val Down = FocusDirection(6)

        /** The direction compiled callers move focus in (down). */
        val c = Down
    }
}

/** Asks for focus for the node it is attached to. */
class FocusRequester {
    var focused = false
        private set

    fun requestFocus() {
        focused = true
    }

    companion object {
        val Default = FocusRequester()
    }
}

interface FocusState {
    val isFocused: Boolean
    val hasFocus: Boolean
    val isCaptured: Boolean
}

fun Modifier.focusRequester(focusRequester: FocusRequester): Modifier = then(PlainElement("focusRequester", listOf(focusRequester)))
fun Modifier.onFocusChanged(onFocusChanged: (FocusState) -> Unit): Modifier = then(PlainElement("onFocusChanged", listOf(onFocusChanged)))

/** Focus modifiers under their shrunk name c_2: f = onFocusChanged. */
object c_2 {
    @JvmStatic fun f(modifier: Modifier, onFocusChanged: (Any?) -> Unit): Modifier =
        modifier.onFocusChanged { onFocusChanged(it) }
}
