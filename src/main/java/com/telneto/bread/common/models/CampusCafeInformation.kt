/*
 * Describes one campus location and derives two flags from its provider, accounts and order source
 * codes.
 */
package com.telneto.bread.common.models

import androidx.annotation.Keep

@Keep
data class CampusCafeInformation(
    val name: String?,
    val provider: String?,
    val tradeChannel: String?,
    val terminalId: String?,
    val institutionRoutingId: String?,
    val CCACustomerNumber: String?,
    val pinRequired: Boolean?,
    val authURL: String?,
    val shortName: String?,
    val programName: String?,
    val accounts: List<Account>?,
    val orderSources: List<OrderSources>?
) {
    data class Account(
        val paymentTypeId: String
    )

    /**
     * True only for provider MILSTAR with some account of payment type 210; a null account list
     * gives false.
     */
    fun isAAFES(): Boolean {
        if (provider == "MILSTAR") {
            accounts?.forEach {
                if (it.paymentTypeId == "210")
                    return true
            }
        }
        return false
    }

    /**
     * Null order sources give true and an empty list gives false; otherwise some code must contain
     * ANDROID, with null codes counted as empty.
     */
    fun isCampusCardEnabledAtCafe(): Boolean {
        orderSources?.let {
            return when {
                it.isEmpty() -> false
                else -> it.any { it.code.orEmpty().contains("ANDROID") }
            }
        }
        return true
    }
}
