/*
 * Groups an order's line items, price summary, order id, cafe list and dates into nested value
 * types; every field is nullable, so readers must null-check each part.
 */
package com.telneto.bread.common.models

import java.math.BigDecimal
import org.joda.time.DateTime

/**
 * A plain class rather than a data class, so instances compare by identity, unlike its nested
 * types.
 */
class SubscriptionsGiftCheckoutResponse(
    val items: List<Item>?,
    val summary: Summary?,
    val orderId: Int?,
    val cafes: List<SubscriptionsGiftCheckoutResponse.Cafe>?,
    val dates: Dates?
) {

    /**
     * appVersion is the only var, so it can be changed after construction.
     */
    data class Summary(
        val orderType: String?,
        val destinationId: Int?,
        val clientType: String?,
       val subTotal: BigDecimal?,
        val tax: BigDecimal?,
        val totalPrice: BigDecimal?,
        val currencyCode: String?,
        val taxExempt: Boolean?,
        val orderFulfillmentDT: DateTime?,
        val priority: String?,
        var appVersion: String?,

        )

    data class Item(
        val id: Int?,
        val sequenceNum: Int?,
        val type: String?,
        val name: String?,
        val amount: BigDecimal?,
        val quantity: Int?,
        val salesTaxAmount: BigDecimal?,
        val showTaxOnSeparateReceiptFlag: Int?,
        val taxBit: Int?,
        val taxabilityIndicator: String?,
        val unavailable: Boolean?,
        val stockedOut: Boolean?,
        val promotional: Boolean?,
        val taxes: List<Taxes>?
    )

    /**
     * ordStart stays a raw String, unlike the DateTime used in Summary.
     */
    data class Dates(
        val ordStart: String?
    )

    data class Cafe(
        val id: Long?,
        val cafeTZ: String?,
        val type: String?,
        )


}
