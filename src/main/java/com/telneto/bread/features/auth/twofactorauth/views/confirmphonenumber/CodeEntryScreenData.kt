/*
 * Values passed to the code entry screen; each field defaults to an empty string or false.
 */
package com.telneto.bread.features.auth.twofactorauth.views.confirmphonenumber

data class CodeEntryScreenData(
    val lastFour: String = "",
    val phoneId: String = "",
    val token: String = "",
    val isPhoneAlreadyVerified: Boolean = false,
    val isPhoneAlreadyMFAEnabled: Boolean = false
)
