/*
 * Classification kinds that Gson parses from JSON strings.
 */
package com.telneto.bread.common.models

import com.google.gson.annotations.SerializedName

enum class ClassificationType {
    
    REWARD,
    OFFER,
    
    /**
     * The JSON name contains a space.
     */
    @SerializedName("BONUS POINTS")
    BONUS_POINTS
}
