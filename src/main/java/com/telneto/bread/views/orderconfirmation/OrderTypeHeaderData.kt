/*
 * Bundles an order type, its headline, fulfillment and description string resources and a help
 * action for a header; equality covers all five fields, and toString prints "Data(" instead of the
 * class name.
 */
package com.telneto.bread.views.orderconfirmation

import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.models.OrderType

data class OrderTypeHeaderData(
    val orderType: OrderType,
    val headline: StringResource,
    val fulfillment: StringResource,
    val description: StringResource,
    val onHelpTapped: HelpCtaAction,
) {

    override fun toString(): String =
        "Data(orderType=" + orderType + ", headline=" + headline + ", fulfillment=" + fulfillment +
            ", description=" + description + ", onHelpTapped=" + onHelpTapped + ")"
}
