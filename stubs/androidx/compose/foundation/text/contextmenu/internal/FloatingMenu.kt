// Stands in for Compose Foundation's floating text context menu pieces under their shrunk names: s_2 = the
// menu's data (its item labels), p_2 = the action mode callback that fills the floating menu from it,
// f_2 = the menu session a failed start closes.
package androidx.compose.foundation.text.contextmenu.internal

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem

/** The items a text context menu shows. */
open class s_2(@JvmField val labels: List<String> = emptyList())

/** Fills a floating action mode's menu with [menu]'s items. */
class p_2(private val menu: s_2) : ActionMode.Callback {
    override fun onCreateActionMode(mode: ActionMode, target: Menu): Boolean {
        menu.labels.forEachIndexed { index, label -> target.add(Menu.NONE, index, index, label) }
        return true
    }

    override fun onPrepareActionMode(mode: ActionMode, target: Menu): Boolean = false

    override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean = false

    override fun onDestroyActionMode(mode: ActionMode) {}
}

/** A shown text context menu; closing it ends the session. */
open class f_2 : java.io.Closeable {
    @JvmField var closed = false

    override fun close() {
        closed = true
    }
}
