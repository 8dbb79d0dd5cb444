/*
 * Holds texts for a data-sharing toggle and its modal, restart and alert messages. The JSON keys
 * title and description map to toggleTitle and toggleDescription.
 */
package com.telneto.bread.common.models

import com.google.gson.annotations.SerializedName

data class DataPrivacy(
    @SerializedName("title") val toggleTitle: String? = null,
    @SerializedName("description") val toggleDescription: String? = null,
    val sharingLink: String? = null,
    val modalTitle: String? = null,
    val modalMessage: String? = null,
    val restartMessage: String? = null,
    val postRestartTitle: String? = null,
    val postRestartMessage: String? = null,
    val alertMessage: String? = null
)
