/*
 * Turns a home banner's raw color, alpha and text fields into ready-to-use Android color ints and
 * display flags. A color falls back to a fixed grey or white when parseColorOrNull yields null,
 * and the background always takes its alpha from the percentage field.
 */
package com.telneto.bread.common.models

import android.graphics.Color
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.telneto.bread.common.utils.StringUtils
import com.telneto.bread.common.extensions.parseColorOrNull

@Keep
data class HomeBanner(
    private val bgColor: String?,
    @SerializedName("bgAlpha")
    private val bgAlphaPercentage: Int?,
    @SerializedName("textColor")
    private val textColorString: String?,
    @SerializedName("bannerText")
    val text: String?,
    val deepLinkUrl: String?
) {
    // Alpha percentage (0-100) scaled to the 0-255 channel range
    private val colorAlpha: Int
        get() = (bgAlphaPercentage?.times(2.55))?.toInt()?.coerceAtMost(255) ?: 0

    /**
     * Only the RGB channels of the parsed or grey color survive; for example, bgAlpha 50 gives
     * alpha 127 (127.5 truncated), while a null bgAlpha gives 0, which is fully transparent.
     */
    val backgroundColor: Int
        get() = bgColor?.parseColorOrNull().let { it ?: grey }.let {
            Color.argb(
                colorAlpha,
                Color.red(it),
                Color.green(it),
                Color.blue(it)
            )
        }

    val shouldShow: Boolean
        get() = StringUtils().isEmpty(text).not()

    val hasDeepLink: Boolean
        get() = StringUtils().isEmpty(deepLinkUrl).not()

    val textColor: Int
        get() = textColorString?.parseColorOrNull() ?: white

    private val grey: Int get() = Color.parseColor("#393B40")

    private val white: Int get() = Color.parseColor("#FFFFFF")
}
