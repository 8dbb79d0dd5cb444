package com.telneto.bread.common.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A modal with a title, a subtitle, a button and a text link.
 */
@Keep
class ChangePaymentTypeModal {
        /**
         * Setters are private, so values come only from deserialization. Key "buttonText1" fills
         * buttonText and "buttonText2" fills textlinkText.
         */
        @SerializedName("text")
        var title: String? = null
                private set

        @SerializedName("subtitleText")
        var subtitleText: String? = null
                private set

        @SerializedName("buttonText1")
        var buttonText: String? = null
                private set

        @SerializedName("buttonText2")
        var textlinkText: String? = null
                private set
}
