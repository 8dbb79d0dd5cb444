/*
 * Promotional card state; PromotionalCardClickListener reads orderType, isSignedIn and
 * isSubscriber from it to fill its tap analytics event.
 */
package com.telneto.bread.views.orderconfirmation

import com.telneto.bread.common.models.OrderConfirmationContent

/**
 * UI state for a promotional card.
 */
data class PromotionalCardData(
        val content: OrderConfirmationContent.Promotional.Content?,
        val orderType: String,
        val isSignedIn: Boolean,
        val isSubscriber: Boolean
) : WhatsNextCard.WhatsNextCardData() {

        /**
         * Prints all four fields under Data.
         */
        override fun toString(): String =
                "Data(content=$content, orderType=$orderType, isSignedIn=$isSignedIn, isSubscriber=$isSubscriber)"
}
