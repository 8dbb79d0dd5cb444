package com.telneto.bread.common.models.home

import androidx.annotation.Keep
import androidx.compose.ui.graphics.Color
import theme.DefaultOverlayColor
import theme.fromHex
import com.google.gson.annotations.SerializedName
import com.telneto.bread.common.composables.layout.AsyncImageData

@Keep
data class HomeScreenCards(
    val morning: List<Int>? = null,
    val afternoon: List<Int>? = null,
    val evening: List<Int>? = null,
    val header: Header? = null,
    val colors: Colors? = null,
    @SerializedName("cards")
    var nodeCards: List<Card> = emptyList(),
    var homeCards: List<HomeCard> = emptyList()
) {
    // Missing values fall back to fixed defaults before parsing colors.
    val toDomainModel: HomeScreenCardsDTO
        get() = HomeScreenCardsDTO(
            morning = morning ?: listOf(0, 1, 2, 3, 4, 5, 6),
            afternoon = afternoon ?: listOf(0, 7, 8, 9, 10, 11, 12),
            evening = evening ?: listOf(0, 13, 14, 15, 16, 17, 18),
            headerValue = (header?.headerValue ?: "What's New at the Cafe?").uppercase(),
            headerColor = Color.fromHex(header?.headerColor)
                ?: Color.Black,
            bodyColorDefault = Color.fromHex(colors?.bodyColorDefault)
                ?: Color.Gray,
            headlineColorDefault = Color.fromHex(colors?.headlineColorDefault)
                ?: Color.Gray,
            overlayRGBAColor = Color.fromHex(colors?.overlayRGBAColor)
                ?: DefaultOverlayColor,
            homeCards = homeCards
        )

    /**
     * A null header or headerValue gives the default text, and the text is uppercased either way,
     * e.g. "What's New at the Cafe?" becomes "WHAT'S NEW AT THE CAFE?".
     */
    data class Header(
        val headerColor: String?,
        val headerValue: String?
    )

    /**
     * Each string goes through fromHex; a null result falls back to Gray, or DefaultOverlayColor
     * for the overlay.
     */
    data class Colors(
        val bodyColorDefault: String?,
        val headlineColorDefault: String?,
        val overlayRGBAColor: String?
    )

    /**
     * The three index lists are private, so code outside sees only the header text, the colors and
     * homeCards.
     */
    data class HomeScreenCardsDTO(
        private var morning: List<Int>,
        private var afternoon: List<Int>,
        private var evening: List<Int>,
        val headerValue: String,
        val headerColor: Color,
        val bodyColorDefault: Color,
        val headlineColorDefault: Color,
        val overlayRGBAColor: Color,
        var homeCards: List<HomeCard> = emptyList()
    )

    /**
     * Every field is nullable, so a key missing from a "cards" entry leaves that field null.
     */
    data class Card(
        val adaText: String? = null,
        val advertisementLink: String? = null,
        val bodyColor: String? = null,
        val bodyText: String? = null,
        val cardType: HomeCard.Type? = null,
        val headlineColor: String? = null,
        val headlineText: String? = null,
        val imageKey: String? = null,
        val isSubscription: Boolean? = null,
        val name: String? = null,
        val overlayRGBAColor: String? = null,
        val programOptionId: Int? = null,
        val showForCoffeeSubscriber: Boolean? = null,
        val placardId: Int? = null,
        val asyncImageData: AsyncImageData? = null
    )
}
