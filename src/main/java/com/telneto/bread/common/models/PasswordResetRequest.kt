package com.telneto.bread.common.models

import com.google.gson.annotations.SerializedName

/**
 * The body of a password-reset request: the account's user name (its e-mail address), to which
 * the reset link goes.
 */
data class PasswordResetRequest(
    @SerializedName("username")
    val username: String?
)
