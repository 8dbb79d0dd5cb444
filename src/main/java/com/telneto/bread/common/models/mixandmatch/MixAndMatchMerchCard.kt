/*
 * Models one mix-and-match merchandising card read through Gson, whose SerializedName entries map
 * the JSON color keys onto the hex-string fields. Computed getters turn the nullable raw fields
 * into UI values: image data, Compose colors with theme defaults, and text with the price
 * substituted through String.format. Each getter recomputes on every access.
 */
package com.telneto.bread.common.models.mixandmatch

import android.net.Uri
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import com.google.gson.annotations.SerializedName
import com.telneto.bread.R
import com.telneto.bread.common.composables.layout.AsyncImageData
import com.telneto.bread.common.models.catHeroCropUriPng
import com.telneto.bread.common.models.staticMerchandisingUriPng
import theme.defaultBodyColor
import theme.defaultHeadlineColor
import theme.defaultHighlightColor
import theme.parseColor

data class MixAndMatchMerchCard(
    val backgroundImage: String?,
    val cardStep: Int?,
    val displayComboId: Long?,
    val headlineIcon: String?,
    val headlineText: String?,
    @SerializedName("headlineColor")
    val headlineColorHex: String?,
    val fullBodyText: String?,
    @SerializedName("fullBodyColor")
    val fullBodyColorHex: String?,
    val highlightText: String?,
    @SerializedName("highlightColor")
    val highlightColorHex: String?,
    val legalDisclaimerText: String?,
    @SerializedName("legalDisclaimerColor")
    val legalDisclaimerColorHex: String?,
    val pricedOfferHeadline: String?,
    val dpeRuleCode: String?,
    val price: String?,
    val offerPrice: String?,
) {
    /**
     * When backgroundImage is null, Uri.EMPTY is passed; the drawable resource is passed in every
     * case.
     */
    val backgroundImageData: AsyncImageData
        get() = AsyncImageData(
            backgroundImage?.catHeroCropUriPng ?: Uri.EMPTY,
            "",
            R.drawable.mix_and_match_cathero,
        )

    /**
     * Each color getter uses the parsed hex when parseColor gives a value and the theme default
     * when it gives null; the disclaimer shares the body default.
     */
    val headlineColor: Color
        get() = Color.parseColor(headlineColorHex)
            ?: defaultHeadlineColor

    val fullBodyColor: Color
        get() = Color.parseColor(fullBodyColorHex)
            ?: defaultBodyColor

    val highlightColor: Color
        get() = Color.parseColor(highlightColorHex)
            ?: defaultHighlightColor

    val legalDisclaimerColor: Color
        get() = Color.parseColor(legalDisclaimerColorHex)
            ?: defaultBodyColor

    /**
     * Null when headlineIcon is null.
     */
    val icon: AsyncImageData?
        get() = headlineIcon
            ?.staticMerchandisingUriPng
            ?.let { AsyncImageData(it, "") }

    // Full body text with the price filled in and the highlight text drawn in the highlight color
    val annotatedString: AnnotatedString?
        get() {
            // The inner return exits the getter with null when fullBodyText is null; price fills
            // the format specifiers, so "Save %s" with "$2" becomes "Save $2".
            return with(fullBodyText?.format(price) ?: return null) {
            val highlight = highlightText?.format(price)

            if (isEmpty() || (highlight == null || highlight.isEmpty())) {
                AnnotatedString(this)
            } else {
                // Only the first match is styled: for "Save $2 now" with highlight "$2", start is
                // 5 and end is 7.
                val start = indexOf(highlight)
                val end = start + highlight.length
                // A highlight missing from the body leaves the text unstyled instead of styling a
                // range from -1.
                if (start == -1) {
                    AnnotatedString(this)
                } else {
                    buildAnnotatedString {
                        // this@with is the formatted body, since inside the builder block this is
                        // the builder.
                        append(this@with)
                        addStyle(
                            SpanStyle(color = this@MixAndMatchMerchCard.highlightColor),
                            start,
                            end,
                        )
                    }
                }
            }
        }
        }

    /**
     * Null unless both offerPrice and pricedOfferHeadline are present.
     */
    val pricedOfferText: String?
        get() = offerPrice?.let { pricedOfferHeadline?.format(it) }

}
