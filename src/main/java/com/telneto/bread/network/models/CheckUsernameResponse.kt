package com.telneto.bread.network.models

import androidx.annotation.Keep

/**
 * Every field is nullable, so callers must handle a missing value for each one.
 */
@Keep
data class CheckUsernameResponse(
        val phoneNumber: String?,
        val mightNeedHelp: Boolean?,
        val token: String?,
        val status: AccountStatus?, // The status of the account. Can be one of three states: [ACTIVE, PROTECTED, LOCKED]
        val isPasswordless: Boolean?,
        val isPhoneValid: Boolean?
)
