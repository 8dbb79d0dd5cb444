/*
 * Bundles a customer and payment with the order id, items, cafes, dates and summary of a
 * gift-subscription checkout response into one request value.
 */
package com.telneto.bread.common.models

data class SubscriptionsGiftSubmitRequest(
        val customer: Customer,
        val orderId: Int?,
        val items: List<SubscriptionsGiftCheckoutResponse.Item>?,
        val payment: Payment,
        val cafes: List<SubscriptionsGiftCheckoutResponse.Cafe>?,
        val dates: SubscriptionsGiftCheckoutResponse.Dates?,
        val summary: SubscriptionsGiftCheckoutResponse.Summary?
)
{
    constructor(customer: Customer, payment: Payment, checkoutResponse: SubscriptionsGiftCheckoutResponse): this(customer, checkoutResponse.orderId, checkoutResponse.items, payment, checkoutResponse.cafes, checkoutResponse.dates, checkoutResponse.summary) {
        // Runs after the primary constructor; a null summary is left alone, otherwise its
        // appVersion is overwritten with a fixed string.
        summary?.appVersion = "6.8.1"
    }
}
