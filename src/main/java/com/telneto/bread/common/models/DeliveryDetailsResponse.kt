/*
 * Carries delivery details for one order and cart, from provider and times to fee, tracking link
 * and status.
 */
package com.telneto.bread.common.models

import app.location.DeliveryProvider

/**
 * Every field is nullable, so callers must handle absence, including of the error flag.
 */
data class DeliveryDetailsResponse(
    val orderId: Long?,
    val cartId: Int?,
    val vendorDeliveryId: String?,
    val pickupTime: String?,
    val deliveryTime: String?,
    val fee: Double?,
    val deliveryProvider: DeliveryProvider?,
    val deliveryTrackingUrl: String?,
    val status: String?,
    val error: Boolean?,
    val errorMessage: String?
)
