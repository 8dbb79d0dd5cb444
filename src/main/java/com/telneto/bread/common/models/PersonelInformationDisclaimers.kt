/*
 * Privacy and terms disclaimers for each order type, each absent by default.
 */
package com.telneto.bread.common.models

data class PersonelInformationDisclaimers(
    val default: PrivacyAndTermsDisclaimer? = null,
    val delivery: PrivacyAndTermsDisclaimer? = null,
    val rpu: PrivacyAndTermsDisclaimer? = null
)
