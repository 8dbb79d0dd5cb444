/*
 * Maps the JSON keys enabledGuests and disabledGuests onto the 2SV and non-2SV activation
 * contents.
 */
package com.telneto.bread.common.models

import com.google.gson.annotations.SerializedName

data class ActivationConfirmationContent(
    @SerializedName("enabledGuests")
    val for2SVUser: ActivationContent?,

    @SerializedName("disabledGuests")
    val forNon2SVUser: ActivationContent?,
) {
    fun getContent(is2SVEnabled: Boolean): ActivationContent? {
        // True yields for2SVUser; either result may be null.
        return if (is2SVEnabled) for2SVUser else forNon2SVUser
    }
}
