package com.telneto.bread.common.models

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * Data for a UI component.
 *
 * @property type Identifies the type of data
 * @property value Value associated with the component type
 */
@Keep
data class UIComponentData(
    @SerializedName("type")
    val type: Type? = null,
    @SerializedName("value")
    val value: String? = null
) {
    /**
     * Constants map to the JSON strings below, not their own names; Gson reads an unknown string
     * as null.
     */
    enum class Type {
        @SerializedName("header")
        HEADER,

        @SerializedName("image")
        IMAGE,

        @SerializedName("subHeader")
        SUBHEADER,

        /**
         * BODY is read from "description", so this name must match the server value.
         */
        @SerializedName( "description")
        BODY
    }
}
