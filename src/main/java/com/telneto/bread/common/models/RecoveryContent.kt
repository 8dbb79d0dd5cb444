/*
 * Carries optional recovery text plus two option lists, one for before fulfilment and one for
 * after, each option pairing a title with a type; Gson fills these from the JSON keys named in
 * SerializedName.
 */
package com.telneto.bread.common.models

import com.google.gson.annotations.SerializedName

data class RecoveryContent(
    val heroText: String?,
    val appeasementHeroText: String?,
    val appeasementHeaderText: String?,
    val appeasementBodyText: String?,
    val appeasementText: String?,
    val header: String?,
    val body: String?,
    @SerializedName("preFulfilment")
    val preFulfillmentOptions: Options?,
    @SerializedName("postFulfilment")
    val postFulfillmentOptions: Options?
) {
    /**
     * The wrapper and its list are both nullable, so callers must handle both being absent.
     */
    data class Options(
        val options: List<Option>?
    )

    data class Option(
        val title: String,
        val type: OptionType
    )

    /**
     * Gson matches each constant by its SerializedName value, such as orderStatus for
     * ORDER_STATUS, and not by the constant's own name.
     */
    enum class OptionType {
        @SerializedName("orderStatus")
        ORDER_STATUS,

        @SerializedName("orderRelatedQuestion")
        ORDER_RELATED_QUESTION,

        @SerializedName("generalQuestion")
        GENERAL_QUESTION,

        @SerializedName("appFeedback")
        APP_FEEDBACK,

        @SerializedName("orderIssue")
        ORDER_ISSUE
    }
}
