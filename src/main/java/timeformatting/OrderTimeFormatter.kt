package timeformatting

import com.telneto.bread.order.repository.CurbsideOrderStatus
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

/**
 * Formats an order's pickup time for the confirmation screens, in the cafe's time zone when it is
 * known. [onTap] is the action the formatted time's screen element runs.
 */
class OrderTimeFormatter(
    private val order: CurbsideOrderStatus,
    val onTap: () -> Unit,
) {
    /** The order's fulfillment time, or null when the order has none. */
    val pickupDateTime: DateTime? =
        order.orderFulfillmentTime?.let { DateTime(it, order.cafeTimeZone) }

    /** The pickup time as "h:mm a", empty when the order has none. */
    val formattedTime: String
        get() = formatTime(pickupDateTime) ?: ""

    fun formatter(pattern: String): DateTimeFormatter =
        DateTimeFormat.forPattern(pattern).withZone(order.cafeTimeZone)

    /** [time] as "h:mm a", or null when it is null. */
    fun formatTime(time: DateTime?): String? = time?.let { formatter("h:mm a").print(it) }
}
