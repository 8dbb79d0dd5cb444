/*
 * An immutable event holding a nullable token and type plus a smart-lock flag.
 */
package app.auth

data class StartTwoFactorAuthLoginEvent(
    val token: String?,
    val type: String?,
    val isSmartLockLogin: Boolean,
)
