/*
 * Holds the light-registration content, its click listener and a visibility value; toString prints
 * the prefix "Data(" rather than the class name.
 */
package com.telneto.bread.views.orderconfirmation

import com.telneto.bread.common.models.OrderConfirmationContent

data class LightRegistrationData(
    val content: OrderConfirmationContent.LightRegistration?,
    val clickListener: FulfillmentClickListener,
    val visibility: Int,
) {

    override fun toString(): String =
        "Data(content=" + content + ", clickListener=" + clickListener + ", visibility=" + visibility + ")"
}
