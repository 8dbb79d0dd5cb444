/*
 * Gson-mapped wellness entry whose fields are all optional and default to null.
 */
package com.telneto.bread.common.models

import com.google.gson.annotations.SerializedName

data class Wellness(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("wellnessId")
    val wellnessId: String? = null,
    @SerializedName("name")
    val name: String? = null
)
