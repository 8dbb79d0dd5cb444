// Stands in for Compose Foundation's text context menu data under a shrunk package (contextmenudata): the menu's
// components ([TextContextMenuData.a]), an item (key a, label b, icon c, click d), an item of a text
// classification (its classification and the index of its action, negative for the classification itself), the
// separator, and the session an item's click closes.
package contextmenudata

import android.view.textclassifier.TextClassification
import contextmenu.ContextMenuIconItem

/** A text context menu: its components in order. */
class TextContextMenuData(@JvmField val a: List<Any?>)

/** A menu item: its [a] key, [b] label, [c] icon (a drawable id, 0 for none) and [d] click (given the session). */
class TextContextMenuItem(@JvmField val a: Any?, @JvmField val b: String, @JvmField val c: Int, @JvmField val d: (TextContextMenuSession) -> Unit) :
    ContextMenuIconItem(c)

/** A menu item taken from a text [classification]: its action [actionIndex], or the whole of it when negative. */
class ClassificationMenuItem(@JvmField val classification: TextClassification, @JvmField val actionIndex: Int)

/** The line between groups of items. */
object TextContextMenuSeparator

/** An open text context menu: close() ends it. */
open class TextContextMenuSession {
    @JvmField var open: Boolean = true

    fun close() { open = false }
}
