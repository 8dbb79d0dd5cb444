// Stands in for Compose Foundation's text context menu provider under its shrunk names: b_2 = an open menu
// (close()), d_2 = the provider holding the open one (c).
package androidx.compose.foundation.text.contextmenu.provider

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** An open context menu. */
open class b_2 {
    @JvmField var open: Boolean = true

    fun close() { open = false }
}

/** The provider: [c] holds the menu open now, if any. */
open class d_2 {
    @JvmField val c: MutableState<b_2?> = mutableStateOf(null)
}

/**
 * A click action under a shrunk name, picked by [kind]: kind 29 is the "Order Now" action of the
 * confirmation card's preview sample, which has no screen to open and does nothing.
 */
class i_2(@JvmField val kind: Int) : () -> Unit {
    override fun invoke() {}
}
