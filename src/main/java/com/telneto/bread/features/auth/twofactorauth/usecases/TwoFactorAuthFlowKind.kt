package com.telneto.bread.features.auth.twofactorauth.usecases

/** Which two-factor request a TwoFactorResponse answers. */
enum class TwoFactorAuthFlowKind {
    LOGIN,
    TRIGGER,
    RE_ENABLE,
    VERIFY_NUMBER
}
