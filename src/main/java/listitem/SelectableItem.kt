package listitem

/** A list row that can be picked; its [listener] hears when it is. */
open class SelectableItem(var listener: Listener? = null) {
    interface Listener {
        fun onItemSelected(item: SelectableItem)
    }
}
