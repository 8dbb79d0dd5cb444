/*
 * Immutable record of one group order's cart type, order ID, invitation link and host name, with a
 * default for every field.
 */
package com.telneto.bread.common.models

data class Group(
    val cartType: CartType = CartType.NONE,
    val orderID: String = "",
    val invitationLink: String = "",
    val hostFirstName: String = "",
    val hostLastName: String = ""
)
