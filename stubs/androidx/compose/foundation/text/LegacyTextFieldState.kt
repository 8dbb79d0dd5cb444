// Stands in for Compose Foundation's state of a text field (LegacyTextFieldState) with the members the first
// commit's callbacks read: whether it has focus (b()), its edit processor (c), its value and IME handlers (u, v)
// and its input session (d); z0_2 is the Unit-like answer of a focus change.
package androidx.compose.foundation.text

/** A text field's state. */
open class LegacyTextFieldState(
    @JvmField val c: Any? = null,
    @JvmField val u: Any? = null,
    @JvmField val v: Any? = null,
) {
    @JvmField var hasFocus: Boolean = false
    /** The open input session, if any. */
    @JvmField var d: androidx.compose.ui.text.input.z0_2? = null

    /** Whether the field has focus. */
    fun b(): Boolean = hasFocus

    /** The laid-out text (null before layout). */
    @JvmField var layoutResult: TextLayoutResultProxy? = null
    fun d(): TextLayoutResultProxy? = layoutResult

    /** The selection ([z]) and the preview range ([A]) shown, as packed ranges. */
    @JvmField val z: androidx.compose.runtime.MutableState<Any?> = androidx.compose.runtime.mutableStateOf(androidx.compose.ui.text.TextRange.Zero)
    @JvmField val A: androidx.compose.runtime.MutableState<Any?> = androidx.compose.runtime.mutableStateOf(androidx.compose.ui.text.TextRange.Zero)

    /** The highlight colour (packed) and the paint highlights are painted with. */
    @JvmField var y: Long = androidx.compose.ui.graphics.Color(0xFF99C8FF.toInt()).value.toLong()
    @JvmField val x: androidx.compose.ui.graphics.Paint = androidx.compose.ui.graphics.Paint()

    /** The keyboard action callback: given the action, answers whether it was handled. */
    @JvmField var w: (Any?) -> Any? = { false }
}

/** The answer of a focus change. */
class z0_2
