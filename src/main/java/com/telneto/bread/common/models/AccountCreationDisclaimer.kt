/*
 * Groups three optional DisclaimerContent values, each null unless supplied.
 */
package com.telneto.bread.common.models

data class AccountCreationDisclaimer(
    val privacyAndTerms: DisclaimerContent? = null,
    val passwordlessPrivacyAndTerms: DisclaimerContent? = null,
    val socialSignUp: DisclaimerContent? = null
)
