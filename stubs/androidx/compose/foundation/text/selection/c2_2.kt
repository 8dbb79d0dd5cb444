// Stands in for Compose Foundation's text selection manager under its shrunk name c2_2: u() hides the selection
// toolbar and handles when the text leaves the composition.
package androidx.compose.foundation.text.selection

/** A selection manager: whether its toolbar shows ([showing]); u hides it. */
open class c2_2 {
    @JvmField var showing: Boolean = false

    fun u() { showing = false }
}
