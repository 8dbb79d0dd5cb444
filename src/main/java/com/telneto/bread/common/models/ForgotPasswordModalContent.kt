/*
 * Texts for a forgot-password modal; subCopy is read from the JSON key "subCopyV2".
 */
package com.telneto.bread.common.models

import com.google.gson.annotations.SerializedName

data class ForgotPasswordModalContent(
    val headline: String?,
    val primaryCTA: String?,
    val secondaryCTA: String?,
    @SerializedName("subCopyV2") val subCopy: String?
)
