// Stands in for a text context menu item that carries an icon (contextmenu.ContextMenuIconItem): the icon is a
// drawable resource id.
package contextmenu

/** A context menu item with an [icon]. */
open class ContextMenuIconItem(@JvmField val icon: Int)
