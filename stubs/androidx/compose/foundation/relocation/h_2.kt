// Stands in for Compose Foundation's bring-into-view node under the shrunk name h_2: a the scrollable parent that
// scrolls for it; R0 = the bounds to bring into view.
package androidx.compose.foundation.relocation

import androidx.compose.ui.node.m2_2
import androidx.compose.ui.relocation.b_2

/** A node that asks its scrollable parent [a] to bring parts of it into view. */
open class h_2(@JvmField var a: Any? = null) {
    companion object {
        /** The rectangle [requester] asks for, in [coordinates]' space; null when the node is not placed. */
        @JvmStatic
        fun R0(node: h_2, coordinates: m2_2, requester: b_2): w1.f_2? {
            val placed = coordinates.a ?: return null
            val rect = requester.a ?: return placed
            return w1.f_2(placed.a + rect.a, placed.b + rect.b, placed.a + rect.c, placed.b + rect.d)
        }
    }
}
