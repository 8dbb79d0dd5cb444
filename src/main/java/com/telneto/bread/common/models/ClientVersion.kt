/*
 * Client version payload serialized with Gson, with preset default values.
 */
package com.telneto.bread.common.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops code shrinking from removing or renaming this class.
 */
@Keep
class ClientVersion {
    @SerializedName("version") var version = "7.3.0"
    @SerializedName("clientType") var clientType = "ANDROID"
    @SerializedName("populate") var populate = "populate"
}
