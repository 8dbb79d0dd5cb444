package app.giftcard

/**
 * A message for the personalize screen's snackbar: one to acknowledge (it wins when both flags
 * are set) or one only to display.
 */
class GiftCardMessageEvent(
    private val message: String,
    private val acknowledge: Boolean,
    private val display: Boolean = !acknowledge
) {
    fun shouldAcknowledge(): Boolean = acknowledge

    fun shouldDisplay(): Boolean = display

    fun getMessage(): String = message
}
