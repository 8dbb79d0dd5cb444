/*
 * Serializable gift card recipient whose name and email fields each default to an empty string.
 */
package com.telneto.bread.common.models

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class GiftCardRecipient(
    var firstName: String = "",
    var lastName: String = "",
    var emailAddress: String = ""
) : Serializable {

    /**
     * True only when all three fields are non-empty, so a value made only of spaces still passes.
     */
    fun isValid(): Boolean = firstName.isNotEmpty() && lastName.isNotEmpty() && emailAddress.isNotEmpty()

}
