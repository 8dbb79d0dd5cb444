/*
 * Extension helpers reading an AuthenticationResponse; zip prefers the first address having one,
 * then the first credit card with one.
 */
@file:JvmName("AuthenticationResponseKt")

package com.telneto.bread.common.models

fun AuthenticationResponse.getZipCode(): String? {
    return addresses?.firstOrNull { it.zip != null }?.zip
        ?: paymentOptions?.creditCards?.firstOrNull { it?.creditCardZip != null }?.creditCardZip
}

fun AuthenticationResponse.getBirthDay(): String? = birthDate?.birthDay

fun AuthenticationResponse.getBirthMonth(): String? = birthDate?.birthMonth

fun AuthenticationResponse.getMfaType(): String? = mfaTypes.firstOrNull()?.type

fun AuthenticationResponse.isTwoFactorAuthEnabled(): Boolean {
    val smsMFA = mfaTypes.firstOrNull { it.type == "SMS" }
    // True with an enabled SMS MFA entry plus a token, or whenever authToken is null.
    return (smsMFA != null && smsMFA.isEnabled && token != null) || authToken == null
}
