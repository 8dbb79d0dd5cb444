/*
 * Text for a confirmation modal; subCopy maps from the JSON key "subcopy".
 */
package com.telneto.bread.common.models

import com.google.gson.annotations.SerializedName

data class ConfirmationModalContent(
  val header: String?,
  val headline: String?,
  @SerializedName("subcopy")
  val subCopy: String?
)
