package cardcontent

/** What a content card shows: its [title] and [message], and the labels of its primary and secondary actions. */
data class CardContentState(
    val title: String,
    val message: String?,
    val primaryText: String?,
    val secondaryText: String?,
)
