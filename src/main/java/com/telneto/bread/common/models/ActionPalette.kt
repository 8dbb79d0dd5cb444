/*
 * Holds one palette entry that Gson fills from the JSON keys named by @SerializedName and that
 * ORMLite stores as columns through @DatabaseField; being Serializable lets it be passed as a
 * Java-serialized object.
 */
package com.telneto.bread.common.models

import com.google.gson.annotations.SerializedName
import com.j256.ormlite.field.DatabaseField

import java.io.Serializable

class ActionPalette : Serializable {

    @SerializedName("behavior")
    @DatabaseField
    var behavior: String? = null

    @SerializedName("group")
    @DatabaseField
    var group: String? = null

    @SerializedName("groupI18n")
    @DatabaseField
    var groupI18n: String? = null

    @SerializedName("messageI18n")
    @DatabaseField
    var messageI18n: String? = null

    @SerializedName("messageSubCopyI18n")
    @DatabaseField
    var messageSubCopyI18n: String? = null

    /**
     * Stays 0 when the JSON omits sortWeight.
     */
    @SerializedName("sortWeight")
    @DatabaseField
    var sortWeight: Int = 0
}
