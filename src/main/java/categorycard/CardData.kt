package categorycard

/** A card: its [content], handed to the card's click handler, and what a tap on the card itself does ([onClick]). */
class CardData(val content: Any?, private val onCardClick: () -> Unit) {
    fun onClick() {
        onCardClick()
    }
}
