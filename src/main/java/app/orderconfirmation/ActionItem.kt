package app.orderconfirmation

/** A button of the manage-subscriptions section: its [text] and what tapping it runs. */
data class ActionItem(
    val text: String,
    val onClick: () -> Unit,
)
