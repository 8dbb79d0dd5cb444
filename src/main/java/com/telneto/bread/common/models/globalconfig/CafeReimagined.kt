/*
 * Holds nullable text values and an image key mapped by Gson. Each SerializedName repeats its
 * property name, so renaming a property leaves the JSON key it reads unchanged.
 */
package com.telneto.bread.common.models.globalconfig

import com.google.gson.annotations.SerializedName

data class CafeReimagined(
    @SerializedName("cafeMessage")
    val cafeMessage: String?,
    @SerializedName("dineInCtaText")
    val dineInCtaText: String?,
    @SerializedName("heroImageKey")
    val heroImageKey: String?,
    @SerializedName("instructionalCopy")
    val instructionalCopy: String?,
    @SerializedName("toGoCtaText")
    val toGoCtaText: String?,
    @SerializedName("welcomeMessage")
    val welcomeMessage: String?
)
