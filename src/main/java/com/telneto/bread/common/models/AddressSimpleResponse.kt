package com.telneto.bread.common.models

import com.google.gson.annotations.SerializedName

/**
 * What the account service answers when an address is added: the id it gave the address.
 */
data class AddressSimpleResponse(
    @SerializedName("id")
    val id: Long?
)
