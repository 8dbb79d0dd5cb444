/*
 * Wraps one required PrivacyAndTermsDisclaimer, named default, for passcode disclaimers.
 */
package com.telneto.bread.common.models

data class OneTimePasscodeDisclaimer(
    val default: PrivacyAndTermsDisclaimer
)
