/*
 * Headline and markdown sub-copy for forgot-password phone confirmation, read from "subcopy".
 */
package com.telneto.bread.common.models

import com.google.gson.annotations.SerializedName

data class ForgotPasswordPhoneConfirmationContent(
    val headline: String?,
    @SerializedName("subcopy") val subCopy: MarkdownText?
)
