/*
 * Models an error payload that Gson fills from the serialized names. The raw nullable fields stay
 * private and are read through getters that turn null into an empty string or pick a fallback key.
 * isError reports whether any message, key or code arrived. The nested ErrorContent turns server
 * dialog text into a DialogContent.
 */
package com.telneto.bread.common.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.utils.DialogContent

@Keep
open class ErrorResponse {
    @SerializedName("errorMessage")
    private var rawErrorMessage: String? = null
    @SerializedName("errorMessageKey")
    private var rawErrorMessageKey: String? = null
    @SerializedName("additionalInfo")
    var additionalInfo: List<AdditionalInfo>? = null
        private set
    @SerializedName("key")
    var key: String? = null
        private set
    @SerializedName("errorCode")
    private var rawErrorCode: String? = null
    @SerializedName("errorContent")
    var errorContent: ErrorContent? = null
        private set
    @SerializedName("errorKeyArray")
    var errorKeyArray: List<String>? = null
        private set
    @SerializedName("errorKey")
    private var errorKey: String? = null

    constructor()
    /**
     * Setting errorKey makes errorMessageKey return this value before any other source, and a
     * non-empty errorCode makes isError true.
     */
    constructor(errorCode: String, errorKey: String) {
        this.rawErrorCode = errorCode
        this.errorKey = errorKey
    }

    val errorCode: String
        get() = rawErrorCode.orEmpty()
    val errorMessage: String
        get() = rawErrorMessage.orEmpty()
    val errorMessageKey: String?
        get() = errorKey ?: rawErrorMessageKey ?: errorKeyArray?.firstOrNull() ?: key

    fun isError(): Boolean {
        // additionalInfo, errorContent, errorKeyArray and key are not checked, so a payload
        // carrying only those reports no error.
        return !rawErrorMessage.isNullOrEmpty() || !errorKey.isNullOrEmpty() || !rawErrorMessageKey.isNullOrEmpty() || !rawErrorCode.isNullOrEmpty()
    }

    data class ErrorContent(
        val primaryCta: String? = null,
        val body: String? = null,
        val title: String? = null,
        val primaryCtaDeepLink: String? = null,
        val secondaryCta: String? = null,
        val secondaryCtaDeepLink: String? = null,
    ) {
        fun modalData(rewardDescription: String? = null): DialogContent {
            return DialogContent().apply {
                // Each non-null field fills both the visible text and its matching description; a
                // null field leaves DialogContent's own default in place.
                title?.let {
                    headerText = StringResource(it)
                    headerDescription = StringResource(it)
                }

                body?.let {
                    // With body "Offer ended" and rewardDescription "10% off", the text becomes
                    // the body, a blank line, then "*Discount Details: 10% off*";
                    // subtextDescription gets the same text.
                    subText = if(rewardDescription.isNullOrEmpty()) {
                        StringResource(it)
                    } else {
                        StringResource("$it \n\n *Discount Details: $rewardDescription*")
                    }

                    subtextDescription = subText
                }

                primaryCta?.let {
                    buttonText = StringResource(it)
                    buttonDescription = StringResource(it)
                }

                secondaryCta?.let {
                    linkText = StringResource(it)
                    linkDescription = StringResource(it)
                }
            }
        }
    }
}
