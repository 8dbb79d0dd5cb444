package events

/**
 * Posted on the event bus when the cart changed; [error] is set when the update failed, and a
 * [silent] update shows no error.
 */
class CartUpdatedEvent @JvmOverloads constructor(
    @JvmField val silent: Boolean = false,
    @JvmField val error: com.telneto.bread.common.error.TelnetoException? = null,
)
