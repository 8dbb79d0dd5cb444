package com.telneto.bread.common.models

/**
 * The body of a sign-up (RegistrationService.register), in the order SignUpStateObserver passes
 * its values; a null password asks for a passwordless account.
 */
data class SignUpRequest(
    val firstName: String?,
    val lastName: String?,
    val emailAddress: String?,
    val username: String?,
    val phoneNumber: String?,
    val password: String?,
    val isOpt: Boolean,
    val cardNumber: String?,
    val cardCode: String?,
    val birthDate: BirthDate?,
    val homeAddress: Address?,
    val isPasswordless: Boolean,
    val rememberCard: Boolean,
)
