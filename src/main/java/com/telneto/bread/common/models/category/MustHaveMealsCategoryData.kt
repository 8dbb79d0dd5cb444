/*
 * Must-have meals category settings, where Gson reads isEnabled from the JSON key
 * isMustHaveMealsEnabled.
 */
package com.telneto.bread.common.models.category

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MustHaveMealsCategoryData(
    @SerializedName("isMustHaveMealsEnabled")
    val isEnabled: Boolean,
    val contentBlocks: List<MealData>
) {
    /**
     * False when the feature is disabled or there are no content blocks.
     */
    val shouldUse: Boolean
        get() = isEnabled && contentBlocks.isNotEmpty()
}
