// Stands in for Compose Foundation's context menu under a shrunk package (contextmenu): the scope that collects the
// menu's entries ([ContextMenuScope.b] the entries; the static b adds an item in its compiled default form), the
// menu's state (open or closed) and the shared separator entry.
package contextmenu

/** Collects a context menu's entries. */
class ContextMenuScope {
    /** The entries: [Item]s and the separator. */
    @JvmField val b: MutableList<Any?> = ArrayList()

    /** One entry: its [label] (a composable giving the text), [leadingIcon] and [onClick]. */
    class Item(@JvmField val label: Any?, @JvmField val leadingIcon: Any?, @JvmField val enabled: Boolean, @JvmField val onClick: () -> Any?)

    companion object {
        /** Adds an enabled item to [scope] (the compiled default form: [mask] marks the defaulted arguments). */
        @JvmStatic
        fun b(scope: ContextMenuScope, label: Any?, leadingIcon: Any?, onClick: () -> Any?, mask: Int) {
            scope.b.add(Item(label, leadingIcon, true, onClick))
        }
    }
}

/** Whether a context menu is open. */
class ContextMenuState {
    @JvmField var open: Boolean = false

    fun close() { open = false }
}

/** Entries shared by every context menu. */
object ContextMenuComposableSingletons {
    /** The line between groups of entries. */
    @JvmField val separator: Any = Any()
}
