package com.telneto.bread.common.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Where the menu sends a placard that has moved: the placard (and its category) shown in its place.
 */
data class RedirectPlacard(
    @SerializedName("placardId")
    val placardId: Long? = null,
    @SerializedName("categoryId")
    val categoryId: Long? = null
) : Serializable
