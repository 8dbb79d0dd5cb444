package com.telneto.bread.common.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A phone number as the account service adds it (the body of an add-phone call) and answers it,
 * with the id the service gives it.
 */
data class PhoneNumber @JvmOverloads constructor(
    @SerializedName("phoneNumber")
    val number: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("type")
    val type: String?,
    @SerializedName("isDefault")
    val isDefault: Boolean,
    @SerializedName("id")
    val id: String? = null
) : Serializable
