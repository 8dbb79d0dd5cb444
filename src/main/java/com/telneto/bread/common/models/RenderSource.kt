/*
 * Display texts read from i18n-prefixed JSON keys, plus an image key, each defaulting to an empty
 * string.
 */
package com.telneto.bread.common.models

import com.google.gson.annotations.SerializedName

data class RenderSource(
    @SerializedName("i18nName")
    val name: String = "",
    @SerializedName("i18nDesc")
    val description: String = "",
    val imgKey: String = "",
    @SerializedName("i18nPromoMsg")
    val promoMessage: String = "",
)
