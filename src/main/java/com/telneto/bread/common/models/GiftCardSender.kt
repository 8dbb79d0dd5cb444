/*
 * Serializable gift card sender name whose two fields default to empty strings.
 */
package com.telneto.bread.common.models

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class GiftCardSender(
    var firstName: String = "",
    var lastName: String = ""
) : Serializable {

    /**
     * True only when both names are non-empty; whitespace-only names still count as filled.
     */
    fun isValid(): Boolean = firstName.isNotEmpty() && lastName.isNotEmpty()

}
