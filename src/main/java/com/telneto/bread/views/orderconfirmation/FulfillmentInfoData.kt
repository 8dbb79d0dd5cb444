/*
 * Holds the pickup information bar: fulfillment label, cafe name, and two click listeners, which
 * buildPickupHeader wires to code 4 (call the cafe) and code 0 (open directions).
 */
package com.telneto.bread.views.orderconfirmation

import com.telneto.bread.common.extensions.StringResource

data class FulfillmentInfoData(
        val fulfillmentType: StringResource,
        val location: String?,
        val phoneListener: FulfillmentClickListener,
        val directionsListener: FulfillmentClickListener
) {
    override fun toString(): String =
            "Data(fulfillmentType=$fulfillmentType, location=$location, phoneListener=$phoneListener, directionsListener=$directionsListener)"
}
