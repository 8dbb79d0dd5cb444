/*
 * Gson-mapped model of a modal or notification message; the JSON key useModal fills isUseModal and
 * imgKey fills imageKey.
 */
package com.telneto.bread.common.models

import com.google.gson.annotations.SerializedName

/**
 * All text fields may be null, but the boolean flags are always present.
 */
data class ModalMessage(
    val messageId: Long?,
    val startDate: String?,
    val endDate: String?,
    val scope: String?,
    val categoryId: Long?,
    @SerializedName("useModal") val isUseModal: Boolean,
    @SerializedName("imgKey") val imageKey: String?,
    val buttonLabel: String?,
    val title: String?,
    val message: String?,
    val disclaimer: String?,
    val disclaimerLink: String?,
    val isEmergency: Boolean,
    val isBlocking: Boolean
)
