package com.telneto.bread.common.models

/**
 * getItemAllergens only builds this when both fields are non-null.
 */
data class SimplifiedAllergen(
  val allergenId: String,
  val i18nName: String
) {
    /** The name shown to the customer. */
    val displayName: String
        get() = i18nName
}
