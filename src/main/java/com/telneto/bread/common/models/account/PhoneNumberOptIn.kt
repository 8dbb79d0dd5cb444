/*
 * Pairs a phone number with a marketing consent flag and the terms version it applies to.
 */
package com.telneto.bread.common.models.account

data class PhoneNumberOptIn(
    val phoneNumber: String,
    val marketingOpt: Boolean,
    val marketingTocVersion: String = "1.0",
)
