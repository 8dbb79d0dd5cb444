// Stands in for Compose Foundation's text context menu builder under a shrunk package (contextmenubuilder): [a]
// collects the components (g adds one).
package contextmenubuilder

/** Collects a text context menu's components. */
class TextContextMenuBuilderScope {
    @JvmField val a: Components = Components()

    /** The components added so far, in order. */
    class Components {
        @JvmField val items: MutableList<Any?> = ArrayList()

        fun g(component: Any?) { items.add(component) }
    }
}
