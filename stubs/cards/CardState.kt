// Stands in for the shrunk card model a compiled info card draws (cards.CardState): an optional tag chip, a
// title, a description with a highlighted part and an optional footnote.
package cards

/** What an info card shows. */
data class CardState(
    val title: String,
    val tag: String? = null,
    val description: String? = null,
    val highlight: String? = null,
    val footnote: String? = null
)
