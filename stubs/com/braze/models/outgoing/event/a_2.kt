// Stand-in for a Braze SDK internal under its shrunk name: the purchase event's log-message supplier
// (the message the SDK logs about a purchase it records: product, currency, price, quantity, properties).
package com.braze.models.outgoing.event

import com.braze.models.outgoing.BrazeProperties
import java.math.BigDecimal

/** Braze purchase-event messages. */
object a_2 {
    /** The log message of a purchase of [quantity] × [productId] at [price] [currency] with [properties]. */
    @JvmStatic
    fun a(properties: BrazeProperties?, productId: String, currency: String, price: BigDecimal, quantity: Int): String =
        "Logging purchase: $quantity x $productId at $price $currency, properties $properties"

    /** The log message of an event [event] it records. */
    @JvmStatic
    fun b(event: com.braze.models.q_2): String = "Logging event $event"

    /** The log message of an event name [name] longer than the [size] Braze allows. */
    @JvmStatic
    fun b(name: String, size: Int): String = "Event name $name is longer than $size characters"
}
