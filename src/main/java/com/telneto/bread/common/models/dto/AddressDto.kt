/*
 * Holds one address as a Gson-mapped record, where each JSON key named in SerializedName matches
 * its Kotlin property name.
 */
package com.telneto.bread.common.models.dto

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable with no default, so Kotlin callers must pass all eleven arguments, while
 * Gson leaves a field null when its key is absent from the JSON.
 */
data class AddressDto(
    @SerializedName(value = "additionalInfo")
     val additionalInfo: String?,
    @SerializedName(value = "addressLine1")
     val addressLine1: String?,
    @SerializedName(value = "addressLine2")
     val addressLine2: String?,
    @SerializedName(value = "addressType")
    val addressType: String?,
    @SerializedName(value = "city")
     val city: String?,
    @SerializedName(value = "contactPhone")
     val contactPhone: String?,
    @SerializedName(value = "country")
     val country: String?,
    @SerializedName(value = "id")
     val id: Int?,
    @SerializedName(value = "isDefault")
     val isDefault: Boolean?,
    @SerializedName(value = "state")
     val state: String?,
    @SerializedName(value = "zip")
     val zip: String?
)
