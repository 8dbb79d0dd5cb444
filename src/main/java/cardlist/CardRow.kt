package cardlist

/** One row of a titled list of cards: the card's [name] and the [detail] line under it (number, balance). */
data class CardRow(val name: String, val detail: String? = null)
