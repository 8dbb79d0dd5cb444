/*
 * Gson-mapped holder for an Apple Pay account number, possibly absent.
 */
package com.telneto.bread.common.models

import com.google.gson.annotations.SerializedName

data class ApplePay(
    @SerializedName("accountNumber")
    val accountNumber: String? = null
)
