/*
 * Maps a server-delivered home banner through Gson and derives display values from its raw
 * strings: whether to show it, whether it has a link, and background and text colors for Android
 * views and for Compose. Missing colors fall back to fixed defaults, and an optional percentage
 * alpha is applied to the Compose background.
 */
package com.telneto.bread.common.models.home

import android.graphics.Color
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.telneto.bread.common.utils.StringUtils2
import com.telneto.bread.common.extensions.parseColorOrNull

@Keep
data class HomeBanner(
        val bgColor: String?,
        @SerializedName("bgAlpha") val bgAlphaPercentage: Float?,
        @SerializedName("textColor") val textColorString: String?,
        @SerializedName("bannerText") val text: String?,
        val deepLinkUrl: String?
) {
    private fun white() = Color.parseColor("#FFFFFF")

    val shouldShow: Boolean
        get() {
            StringUtils2()
            return !StringUtils2.isBlank(text)
        }

    val hasDeepLink: Boolean
        get() {
            StringUtils2()
            return !StringUtils2.isBlank(deepLinkUrl)
        }

    private fun grey() = Color.parseColor("#393B40")

    private fun blackish() = Color.parseColor("#151515")

    // The alpha is delivered as a percentage (0-100).
    private fun colorAlpha(): Float {
        return if (bgAlphaPercentage != null) {
            // For example, 40 gives 0.4; the value is not clamped.
            bgAlphaPercentage.div(100f)
        } else 1f
    }

    /**
     * Uses a darker fallback than backgroundColor and is the only color here that applies the
     * alpha.
     */
    val composeBackgroundColor: androidx.compose.ui.graphics.Color
        get() = androidx.compose.ui.graphics.Color(resolveBgColor(blackish())).copy(alpha = colorAlpha())

    val backgroundColor: Int
        get() = resolveBgColor(grey())

    /**
     * Returns default when bgColor is null or parseColorOrNull yields null.
     */
    private fun resolveBgColor(default: Int): Int =
            bgColor?.let { it.parseColorOrNull() } ?: default

    val textColor: Int
        get() = textColorString?.let { it.parseColorOrNull() } ?: white()

    val composeTextColor: androidx.compose.ui.graphics.Color
        get() = androidx.compose.ui.graphics.Color(textColor)
}
