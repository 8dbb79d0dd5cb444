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
}

/** The answer of a focus change. */
class z0_2
