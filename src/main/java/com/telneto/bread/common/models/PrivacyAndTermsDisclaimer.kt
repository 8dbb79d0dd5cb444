/*
 * Wraps privacy and terms content; privacyAndTermsText yields its markdown, null if any step is
 * null.
 */
package com.telneto.bread.common.models

data class PrivacyAndTermsDisclaimer(
    val privacyAndTerms: DisclaimerContent?
) {
    val privacyAndTermsText: String? get() = privacyAndTerms?.disclaimerText?.markdown
}
