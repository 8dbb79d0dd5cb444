/*
 * Maps the version strings of the menu data parts through Gson; every field defaults to null, so a
 * missing JSON key leaves it null, and collectionName stays private.
 */
package com.telneto.bread.common.models

import com.google.gson.annotations.SerializedName

data class MenuVersion(
    @SerializedName("collectionName") private val collectionName: String? = null,
    @SerializedName("aggregateVersion") val aggregateVersion: String? = null,
    @SerializedName("searchVersion") val searchVersion: String? = null,
    @SerializedName("customizationVersion") val customizationVersion: String? = null,
    @SerializedName("schedulesVersion") val schedulesVersion: String? = null,
    @SerializedName("nutritionVersion") val nutritionVersion: String? = null,
)
