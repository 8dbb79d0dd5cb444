/*
 * Holds one nullable nextSlot string read from the JSON key nextSlot.
 */
package com.telneto.bread.common.models

import com.google.gson.annotations.SerializedName

class AdditionalInfo {

    @SerializedName("nextSlot")
    var nextSlot: String? = null
}
