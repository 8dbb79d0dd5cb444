/*
 * Gson-filled holder for an optional FacebookIntegration, which stays null when the key is absent.
 */
package com.telneto.bread.common.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.telneto.bread.common.models.facebook.FacebookIntegration

@Keep
class SocialIntegration {
    @SerializedName("facebookIntegration")
    var facebookIntegration: FacebookIntegration? = null
}
