/*
 * Carries card data with institution, provider and program names; only the last four fields can be
 * reassigned.
 */
package com.telneto.bread.common.models

import androidx.annotation.Keep

@Keep
class AAFESCardDto(
    val encryptionBlock: String,
    val expirationDate: String,
    val postalCode: String,
    var institutionShortName: String,
    var institutionLongName: String,
    var providerName: String,
    var programName: String
)
