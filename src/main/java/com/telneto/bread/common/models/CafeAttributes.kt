/*
 * Carries a cafe's optional curbside minimum, read from the JSON key curbsideMinAmt.
 */
package com.telneto.bread.common.models

import com.google.gson.annotations.SerializedName

data class CafeAttributes(
    @SerializedName("curbsideMinAmt")
    var curbsideMinAmt: Int? = null
)
