package com.telneto.bread.features.auth.twofactorauth.enums

import androidx.annotation.Keep

/**
 * Different methods of 2FA to send/receive code.
 */
@Keep
enum class TwoFactorAuthType {
    SMS
}
