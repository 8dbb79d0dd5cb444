// Stands in for Compose's software keyboard controller as compiled callers cast it (shrunk n4_2): a() hides
// the keyboard.
package androidx.compose.ui.platform

/** A [SoftwareKeyboardController] whose [a] hides the keyboard. */
interface n4_2 : SoftwareKeyboardController {
    fun a() = hide()
}
