/*
 * Process-wide mutable store for the current group order's ID, type, cafe, host and invitee;
 * values stay until reassigned, and @JvmStatic exposes them as static members to Java.
 */
package com.telneto.bread.common.models

object GroupOrderData {
    @JvmStatic
    var id: String = ""

    @JvmStatic
    var orderType: OrderType? = null

    @JvmStatic
    var cafeId = 0L

    @JvmStatic
    var hostFirstName = ""

    @JvmStatic
    var inviteeName = ""
}
