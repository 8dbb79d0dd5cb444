package com.telneto.bread.common.models

import com.google.gson.annotations.SerializedName

/**
 * The body of a change-password call: the password the customer has now and the new one.
 */
data class ChangePassword(
    @SerializedName("currentPassword")
    val currentPassword: String?,
    @SerializedName("newPassword")
    val newPassword: String?
)
