package com.telneto.bread.account.features.signin

/** Why a one-time passcode is sent: sign-in, opt-in, enabling two-step, password reset or re-authentication. */
enum class OtpDeliveryType {
    STANDARD,
    OPT_IN,
    ENABLE,
    FORGOT_PASSWORD,
    REAUTH
}
