// Stands in for Compose Foundation's floating text context menu host under its shrunk name h_2: the view it
// shows on (a), its snapshot observer (e) and the action mode it opened (h).
package androidx.compose.foundation.text.contextmenu.internal

import android.view.ActionMode
import android.view.View
import androidx.compose.runtime.snapshots.e0_2

/** A text context menu on [a]. */
open class h_2(@JvmField val a: View) {
    @JvmField val e: e0_2 = e0_2()
    @JvmField var h: ActionMode? = null
}
