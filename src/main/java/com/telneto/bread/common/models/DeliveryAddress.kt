/*
 * Delivery address value; deliveryProvider defaults to null, so callers may omit it.
 */
package com.telneto.bread.common.models

data class DeliveryAddress(
	val address1: String,
	val city: String,
	val countryDivision: String,
	val postalCode: String,
	val deliveryProvider: String? = null,
)
