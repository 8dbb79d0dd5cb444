// Stands in for Compose UI's Android keyboard controller under its shrunk name n4_2 (the SoftwareKeyboardController
// the composition hands out): a() hides the keyboard. There is no keyboard under the host; it keeps whether it shows.
package androidx.compose.ui.platform

/** The keyboard controller: [showing] tells whether the keyboard was last asked to show. */
open class n4_2 : d6_2 {
    @JvmField var showing: Boolean = false

    override fun show() { showing = true }

    override fun hide() { showing = false }

    /** Hides the keyboard (compiled name). */
    fun a() = hide()
}
