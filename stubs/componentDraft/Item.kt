// Stand-in for a list component's item under the name the first commit uses: its primary and secondary text.
package componentDraft

/** A list item with a [primary] line and an optional [secondary] line. */
class Item(private val primary: String, private val secondary: String? = null) {
    fun primaryText(): String = primary
    fun secondaryText(): String? = secondary
}
