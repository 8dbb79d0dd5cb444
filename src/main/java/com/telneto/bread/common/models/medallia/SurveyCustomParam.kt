/*
 * Models one survey custom parameter read through Gson, whose value is set later.
 */
package com.telneto.bread.common.models.medallia

import com.google.gson.annotations.SerializedName

data class SurveyCustomParam(val id: String?, @SerializedName("unique_name") val uniqueName: String?, val type: String?, val source: String?, @SerializedName("source_name") val sourceName: String?, var value: String? = null){
    /**
     * Sets value on this same instance, not a copy, and returns it.
     */
    fun withValue(value: String?): SurveyCustomParam {
        this.value = value
        return this
    }
}
