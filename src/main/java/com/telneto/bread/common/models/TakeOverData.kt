/*
 * Holds the data for a takeover message in a form Gson can fill from JSON: an image with its
 * aspect ratio, positioned accessibility elements and buttons, a display frequency, an audience, a
 * date range and a video file name. ADAComponent and ButtonData both implement Component, so code
 * that places them can read each one's center point the same way. Every field is nullable, so
 * callers must handle missing values.
 */
package com.telneto.bread.common.models

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class TakeOverData(
    val messageId: Int?,
    val image: Image?,
    val displayFrequencyHours: Int?,
    val horizontalMargin: Int?,
    val adaComponents: ArrayList<ADAComponent>?,
    val buttons: ArrayList<ButtonData>?,
    val videoFileName: String?,
    val audience: Audience?,
    val startDate: String?,
    val endDate: String?,
    val name: String?,
    val programOptionId: Int?,
    val isSubscriptionDialog: Boolean?
) {
    interface Component {
        val centerPercentageX: Int?
        val centerPercentageY: Int?
    }

    data class Image(
        val key: String?,
        val aspectX: Int?,
        val aspectY: Int?
    )

    data class ADAComponent(
        override val centerPercentageX: Int?,
        override val centerPercentageY: Int?,
        val widthPercentage: Int?,
        val heightPercentage: Int?,
        val label: String?,
        val type: ADAComponentType?
    ) : Component

    enum class ADAComponentType {
        /**
         * Gson maps the lowercase JSON strings to these constants; any other string leaves the
         * type null.
         */
        @SerializedName("label")
        LABEL,
        @SerializedName("image")
        IMAGE
    }

    data class ButtonData(
        override val centerPercentageX: Int?,
        override val centerPercentageY: Int?,
        val width: Int?,
        val height: Int?,
        val text: String?,
        val type: ButtonType?,
        val backgroundColor: ColorWithAlpha?,
        val textColor: ColorWithAlpha?,
        val adaMessage: String?,
        val actionUrl: String?
    ) : Component

    enum class ButtonType {
        @SerializedName("close")
        CLOSE,
        @SerializedName("cta")
        CTA,
        @SerializedName("link")
        LINK
    }

    /**
     * With no SerializedName here, Gson expects exactly the constant names, such as "SIGNEDIN".
     */
    enum class Audience {
        SIGNEDIN,
        GUEST
    }
}
