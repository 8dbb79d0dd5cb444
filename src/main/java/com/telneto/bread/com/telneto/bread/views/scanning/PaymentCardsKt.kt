/*
 * Builds the scanning screen's card carousel in Jetpack Compose, along with the sample card data
 * it is previewed with. CardPager shows a list of ScanCard values as a horizontal pager with a
 * page indicator, or as one plain card. Each page is a CardItem: a fixed-size surface holding a
 * coloured band drawn by PaymentCard, with the card's details under it from CardContent. Both
 * PaymentCard and CardContent branch on the card's ScanState, so one type value decides the band's
 * label and the detail layout together. The tap callbacks come in at CardPager and pass down
 * unchanged to the buttons and text that use them.
 */
package com.telneto.bread.com.telneto.bread.views.scanning

import android.graphics.Color as AndroidColor
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.telneto.bread.R
import com.telneto.bread.com.telneto.bread.views.scanning.ScanState.ScanStateFirst
import com.telneto.bread.com.telneto.bread.views.scanning.ScanState.ScanStateSecond
import com.telneto.bread.com.telneto.bread.views.scanning.ScanState.ScanStateThird
import com.telneto.bread.com.telneto.bread.views.scanning.CyreRixCard as LoyaltyCard
import com.telneto.bread.common.composables.layout.BorderedBoxes
import com.telneto.bread.common.composables.layout.ButtonComposables
import com.telneto.bread.common.models.GradientColor
import com.telneto.bread.common.models.colorStops
import com.telneto.bread.common.models.points.TierType
import androidx.compose.ui.res.painterResource
import app.ui.typography.AppDimens
import app.ui.typography.ColorParser
import app.theme.TextStyles

/**
 * A card of type ScanStateFirst is routed to CardLabel for the band and AddCardButton for the
 * body. Its single fully transparent colour reaches the one-colour branch of PaymentCard, so the
 * band has a see-through background behind the upper-cased "ADD A NEW CARD". AddCardButton never
 * receives the ScanCard, so the pin, svgPath and icon id here are not read on this route.
 */
val addNewCard = ScanCard(
    gradientColor = listOf(GradientColor("#00000000")),
    headerText = "Add a new card",
    type = ScanState.ScanStateFirst.INSTANCE,
    cardIconId = 0,
    cardDetails = "",
    eyebrowText = null,
    svgPath = "",
    accessCodeText = "Access the 8 digit code",
    accessPin = "1234567D",
    isExpiring = false
)

// Sample card data
private val giftCard = ScanCard(
    gradientColor = listOf(GradientColor(ColorParser.toHex(ColorParser.giftCardColor))),
    headerText = "Gift Card",
    type = ScanState.ScanStateThird.INSTANCE,
    cardIconId = R.drawable.ico_gift_card_added,
    cardDetails = "$7.38",
    eyebrowText = null,
    svgPath = "PHN2ZyB4bWxucz0iaHR0cDovL3d3dy53My5vcmcvMjAwMC9zdmciIHZpZXdCb3g9IjAgMCAzMyAzMyIgc2hhcGUtcmVuZGVyaW5nPSJjcmlzcEVkZ2VzIj48cGF0aCBmaWxsPSIjZmZmZmZmIiBkPSJNMCAwaDMzdjMzSDB6Ii8+PHBhdGggc3Ryb2tlPSIjMDAwMDAwIiBkPSJNNCA0LjVoN20xIDBoMm0xIDBoMm01IDBoN000IDUuNWgxbTUgMGgxbTEgMGgxbTEgMGgxbTEgMGgxbTEgMGgxbTMgMGgxbTUgMGgxTTQgNi41aDFtMSAwaDNtMSAwaDFtMiAwaDFtMSAwaDNtMSAwaDJtMSAwaDFtMSAwaDNtMSAwaDFNNCA3LjVoMW0xIDBoM20xIDBoMW0xIDBoM203IDBoMW0xIDBoM20xIDBoMU00IDguNWgxbTEgMGgzbTEgMGgxbTIgMGg0bTEgMGgybTIgMGgxbTEgMGgzbTEgMGgxTTQgOS41aDFtNSAwaDFtMiAwaDNtMSAwaDFtMSAwaDJtMSAwaDFtNSAwaDFNNCAxMC41aDdtMSAwaDFtMSAwaDFtMSAwaDFtMSAwaDFtMSAwaDFtMSAwaDdNMTIgMTEuNWgzbTEgMGgxTTQgMTIuNWgxbTEgMGgybTEgMGgzbTIgMGgxbTIgMGg0bTEgMGgxbTIgMGgxbTEgMGgyTTUgMTMuNWg0bTQgMGgxbTMgMGgxbTEgMGgybTEgMGgxbTEgMGgxbTEgMGgzTTYgMTQuNWgybTIgMGgxbTEgMGgxbTQgMGgzbTEgMGgybTUgMGgxTTggMTUuNWgxbTQgMGgybTEgMGgxbTQgMGgxbTUgMGgxTTQgMTYuNWgxbTEgMGgybTEgMGgybTEgMGgybTEgMGgybTEgMGgxbTEgMGgxbTEgMGgxbTIgMGgybTEgMGgxTTUgMTcuNWgzbTEgMGgxbTUgMGgybTEgMGgzbTUgMGgyTTUgMTguNWgzbTEgMGgzbTEgMGgxbTEgMGgxbTEgMGgxbTIgMGgybTEgMGgxbTEgMGgxbTIgMGgxTTQgMTkuNWgxbTIgMGgybTQgMGgxbTEgMGgxbTYgMGgxbTIgMGgxTTYgMjAuNWgybTIgMGgxbTEgMGgzbTEgMGgxbTEgMGgxbTEgMGg2TTEyIDIxLjVoMm0zIDBoMW0yIDBoMW0zIDBoM000IDIyLjVoN20xIDBoMm02IDBoMW0xIDBoMW0xIDBoMm0yIDBoMU00IDIzLjVoMW01IDBoMW0xIDBoMm0xIDBoMW00IDBoMW0zIDBoMW0yIDBoMU00IDI0LjVoMW0xIDBoM20xIDBoMW0yIDBoMW0zIDBoMW0yIDBoNW0xIDBoMU00IDI1LjVoMW0xIDBoM20xIDBoMW0xIDBoM200IDBoMm0yIDBoMW0xIDBoMW0xIDBoMk00IDI2LjVoMW0xIDBoM20xIDBoMW0xIDBoMW01IDBoMW0yIDBoNG0xIDBoMk00IDI3LjVoMW01IDBoMW0zIDBoNG0zIDBoMW0zIDBoMm0xIDBoMU00IDI4LjVoN20xIDBoNW00IDBoMW0yIDBoMW0xIDBoMW0xIDBoMSIvPjwvc3ZnPgo=",
    accessCodeText = "Access the 8 digit code",
    accessPin = "1234567A",
    isExpiring = false
)

/**
 * One ARGB colour sends this card down PaymentCard's solid-fill branch. ScanStateSecond gives it
 * CardInfoText in the band and EditableCardDetails in the body.
 */
private val amexCard = ScanCard(
    gradientColor = listOf(GradientColor("#FF016FD0")),
    headerText = "American Express",
    type = ScanState.ScanStateSecond.INSTANCE,
    cardIconId = R.drawable.ico_amex,
    cardDetails = "x4474",
    eyebrowText = null,
    svgPath = "PHN2ZyB4bWxucz0iaHR0cDovL3d3dy53My5vcmcvMjAwMC9zdmciIHZpZXdCb3g9IjAgMCAzMyAzMyIgc2hhcGUtcmVuZGVyaW5nPSJjcmlzcEVkZ2VzIj48cGF0aCBmaWxsPSIjZmZmZmZmIiBkPSJNMCAwaDMzdjMzSDB6Ii8+PHBhdGggc3Ryb2tlPSIjMDAwMDAwIiBkPSJNNCA0LjVoN20xIDBoMm0xIDBoMm01IDBoN000IDUuNWgxbTUgMGgxbTEgMGgxbTEgMGgxbTEgMGgxbTEgMGgxbTMgMGgxbTUgMGgxTTQgNi41aDFtMSAwaDNtMSAwaDFtMiAwaDFtMSAwaDNtMSAwaDJtMSAwaDFtMSAwaDNtMSAwaDFNNCA3LjVoMW0xIDBoM20xIDBoMW0xIDBoM203IDBoMW0xIDBoM20xIDBoMU00IDguNWgxbTEgMGgzbTEgMGgxbTIgMGg0bTEgMGgybTIgMGgxbTEgMGgzbTEgMGgxTTQgOS41aDFtNSAwaDFtMiAwaDNtMSAwaDFtMSAwaDJtMSAwaDFtNSAwaDFNNCAxMC41aDdtMSAwaDFtMSAwaDFtMSAwaDFtMSAwaDFtMSAwaDFtMSAwaDdNMTIgMTEuNWgzbTEgMGgxTTQgMTIuNWgxbTEgMGgybTEgMGgzbTIgMGgxbTIgMGg0bTEgMGgxbTIgMGgxbTEgMGgyTTUgMTMuNWg0bTQgMGgxbTMgMGgxbTEgMGgybTEgMGgxbTEgMGgxbTEgMGgzTTYgMTQuNWgybTIgMGgxbTEgMGgxbTQgMGgzbTEgMGgybTUgMGgxTTggMTUuNWgxbTQgMGgybTEgMGgxbTQgMGgxbTUgMGgxTTQgMTYuNWgxbTEgMGgybTEgMGgybTEgMGgybTEgMGgybTEgMGgxbTEgMGgxbTEgMGgxbTIgMGgybTEgMGgxTTUgMTcuNWgzbTEgMGgxbTUgMGgybTEgMGgzbTUgMGgyTTUgMTguNWgzbTEgMGgzbTEgMGgxbTEgMGgxbTEgMGgxbTIgMGgybTEgMGgxbTEgMGgxbTIgMGgxTTQgMTkuNWgxbTIgMGgybTQgMGgxbTEgMGgxbTYgMGgxbTIgMGgxTTYgMjAuNWgybTIgMGgxbTEgMGgzbTEgMGgxbTEgMGgxbTEgMGg2TTEyIDIxLjVoMm0zIDBoMW0yIDBoMW0zIDBoM000IDIyLjVoN20xIDBoMm02IDBoMW0xIDBoMW0xIDBoMm0yIDBoMU00IDIzLjVoMW01IDBoMW0xIDBoMm0xIDBoMW00IDBoMW0zIDBoMW0yIDBoMU00IDI0LjVoMW0xIDBoM20xIDBoMW0yIDBoMW0zIDBoMW0yIDBoNW0xIDBoMU00IDI1LjVoMW0xIDBoM20xIDBoMW0xIDBoM200IDBoMm0yIDBoMW0xIDBoMW0xIDBoMk00IDI2LjVoMW0xIDBoM20xIDBoMW0xIDBoMW01IDBoMW0yIDBoNG0xIDBoMk00IDI3LjVoMW01IDBoMW0zIDBoNG0zIDBoMW0zIDBoMm0xIDBoMU00IDI4LjVoN20xIDBoNW00IDBoMW0yIDBoMW0xIDBoMW0xIDBoMSIvPjwvc3ZnPgo=",
    accessCodeText = "Access the 8 digit code",
    accessPin = "1234567B",
    isExpiring = false
)

/**
 * Three stops at 0, 0.4 and 0.9 send this card down PaymentCard's gradient branch, which draws the
 * colours left to right across the band.
 */
private val mastercardCard = ScanCard(
    gradientColor = listOf(GradientColor("#FFD13A31", 0f),
        GradientColor("#FFE46C36", 0.4F),
        GradientColor("#FFE1A048", 0.9F)),


    headerText = "Mastercard",
    type = ScanState.ScanStateSecond.INSTANCE,
    cardIconId = R.drawable.ico_mastercard,
    cardDetails = "x2234",
    eyebrowText = null,
    svgPath = "PHN2ZyB4bWxucz0iaHR0cDovL3d3dy53My5vcmcvMjAwMC9zdmciIHZpZXdCb3g9IjAgMCAzMyAzMyIgc2hhcGUtcmVuZGVyaW5nPSJjcmlzcEVkZ2VzIj48cGF0aCBmaWxsPSIjZmZmZmZmIiBkPSJNMCAwaDMzdjMzSDB6Ii8+PHBhdGggc3Ryb2tlPSIjMDAwMDAwIiBkPSJNNCA0LjVoN20xIDBoMm0xIDBoMm01IDBoN000IDUuNWgxbTUgMGgxbTEgMGgxbTEgMGgxbTEgMGgxbTEgMGgxbTMgMGgxbTUgMGgxTTQgNi41aDFtMSAwaDNtMSAwaDFtMiAwaDFtMSAwaDNtMSAwaDJtMSAwaDFtMSAwaDNtMSAwaDFNNCA3LjVoMW0xIDBoM20xIDBoMW0xIDBoM203IDBoMW0xIDBoM20xIDBoMU00IDguNWgxbTEgMGgzbTEgMGgxbTIgMGg0bTEgMGgybTIgMGgxbTEgMGgzbTEgMGgxTTQgOS41aDFtNSAwaDFtMiAwaDNtMSAwaDFtMSAwaDJtMSAwaDFtNSAwaDFNNCAxMC41aDdtMSAwaDFtMSAwaDFtMSAwaDFtMSAwaDFtMSAwaDFtMSAwaDdNMTIgMTEuNWgzbTEgMGgxTTQgMTIuNWgxbTEgMGgybTEgMGgzbTIgMGgxbTIgMGg0bTEgMGgxbTIgMGgxbTEgMGgyTTUgMTMuNWg0bTQgMGgxbTMgMGgxbTEgMGgybTEgMGgxbTEgMGgxbTEgMGgzTTYgMTQuNWgybTIgMGgxbTEgMGgxbTQgMGgzbTEgMGgybTUgMGgxTTggMTUuNWgxbTQgMGgybTEgMGgxbTQgMGgxbTUgMGgxTTQgMTYuNWgxbTEgMGgybTEgMGgybTEgMGgybTEgMGgybTEgMGgxbTEgMGgxbTEgMGgxbTIgMGgybTEgMGgxTTUgMTcuNWgzbTEgMGgxbTUgMGgybTEgMGgzbTUgMGgyTTUgMTguNWgzbTEgMGgzbTEgMGgxbTEgMGgxbTEgMGgxbTIgMGgybTEgMGgxbTEgMGgxbTIgMGgxTTQgMTkuNWgxbTIgMGgybTQgMGgxbTEgMGgxbTYgMGgxbTIgMGgxTTYgMjAuNWgybTIgMGgxbTEgMGgzbTEgMGgxbTEgMGgxbTEgMGg2TTEyIDIxLjVoMm0zIDBoMW0yIDBoMW0zIDBoM000IDIyLjVoN20xIDBoMm02IDBoMW0xIDBoMW0xIDBoMm0yIDBoMU00IDIzLjVoMW01IDBoMW0xIDBoMm0xIDBoMW00IDBoMW0zIDBoMW0yIDBoMU00IDI0LjVoMW0xIDBoM20xIDBoMW0yIDBoMW0zIDBoMW0yIDBoNW0xIDBoMU00IDI1LjVoMW0xIDBoM20xIDBoMW0xIDBoM200IDBoMm0yIDBoMW0xIDBoMW0xIDBoMk00IDI2LjVoMW0xIDBoM20xIDBoMW0xIDBoMW01IDBoMW0yIDBoNG0xIDBoMk00IDI3LjVoMW01IDBoMW0zIDBoNG0zIDBoMW0zIDBoMm0xIDBoMU00IDI4LjVoN20xIDBoNW00IDBoMW0yIDBoMW0xIDBoMW0xIDBoMSIvPjwvc3ZnPgo=",
    accessCodeText = "Access the 8 digit code",
    accessPin = "1234567C",
    isExpiring = false
)

/**
 * The three stops all carry the same six-digit colour. The card still takes the gradient branch
 * because PaymentCard chooses the branch by the number of entries, not by their values, so the
 * band looks like a solid fill.
 */
private val creditCard = ScanCard(
    gradientColor = listOf(GradientColor("#1D4321", 0f),
        GradientColor("#1D4321", 0.4F),
        GradientColor("#1D4321", 0.9F)),


    headerText = "CREDIT CARD",
    type = ScanState.ScanStateSecond.INSTANCE,
    cardIconId = R.drawable.ic_generic_card,
    cardDetails = "x2233",
    eyebrowText = null,
    svgPath = "PHN2ZyB4bWxucz0iaHR0cDovL3d3dy53My5vcmcvMjAwMC9zdmciIHZpZXdCb3g9IjAgMCAzMyAzMyIgc2hhcGUtcmVuZGVyaW5nPSJjcmlzcEVkZ2VzIj48cGF0aCBmaWxsPSIjZmZmZmZmIiBkPSJNMCAwaDMzdjMzSDB6Ii8+PHBhdGggc3Ryb2tlPSIjMDAwMDAwIiBkPSJNNCA0LjVoN20xIDBoMm0xIDBoMm01IDBoN000IDUuNWgxbTUgMGgxbTEgMGgxbTEgMGgxbTEgMGgxbTEgMGgxbTMgMGgxbTUgMGgxTTQgNi41aDFtMSAwaDNtMSAwaDFtMiAwaDFtMSAwaDNtMSAwaDJtMSAwaDFtMSAwaDNtMSAwaDFNNCA3LjVoMW0xIDBoM20xIDBoMW0xIDBoM203IDBoMW0xIDBoM20xIDBoMU00IDguNWgxbTEgMGgzbTEgMGgxbTIgMGg0bTEgMGgybTIgMGgxbTEgMGgzbTEgMGgxTTQgOS41aDFtNSAwaDFtMiAwaDNtMSAwaDFtMSAwaDJtMSAwaDFtNSAwaDFNNCAxMC41aDdtMSAwaDFtMSAwaDFtMSAwaDFtMSAwaDFtMSAwaDFtMSAwaDdNMTIgMTEuNWgzbTEgMGgxTTQgMTIuNWgxbTEgMGgybTEgMGgzbTIgMGgxbTIgMGg0bTEgMGgxbTIgMGgxbTEgMGgyTTUgMTMuNWg0bTQgMGgxbTMgMGgxbTEgMGgybTEgMGgxbTEgMGgxbTEgMGgzTTYgMTQuNWgybTIgMGgxbTEgMGgxbTQgMGgzbTEgMGgybTUgMGgxTTggMTUuNWgxbTQgMGgybTEgMGgxbTQgMGgxbTUgMGgxTTQgMTYuNWgxbTEgMGgybTEgMGgybTEgMGgybTEgMGgybTEgMGgxbTEgMGgxbTEgMGgxbTIgMGgybTEgMGgxTTUgMTcuNWgzbTEgMGgxbTUgMGgybTEgMGgzbTUgMGgyTTUgMTguNWgzbTEgMGgzbTEgMGgxbTEgMGgxbTEgMGgxbTIgMGgybTEgMGgxbTEgMGgxbTIgMGgxTTQgMTkuNWgxbTIgMGgybTQgMGgxbTEgMGgxbTYgMGgxbTIgMGgxTTYgMjAuNWgybTIgMGgxbTEgMGgzbTEgMGgxbTEgMGgxbTEgMGg2TTEyIDIxLjVoMm0zIDBoMW0yIDBoMW0zIDBoM000IDIyLjVoN20xIDBoMm02IDBoMW0xIDBoMW0xIDBoMm0yIDBoMU00IDIzLjVoMW01IDBoMW0xIDBoMm0xIDBoMW00IDBoMW0zIDBoMW0yIDBoMU00IDI0LjVoMW0xIDBoM20xIDBoMW0yIDBoMW0zIDBoMW0yIDBoNW0xIDBoMU00IDI1LjVoMW0xIDBoM20xIDBoMW0xIDBoM200IDBoMm0yIDBoMW0xIDBoMW0xIDBoMk00IDI2LjVoMW0xIDBoM20xIDBoMW0xIDBoMW01IDBoMW0yIDBoNG0xIDBoMk00IDI3LjVoMW01IDBoMW0zIDBoNG0zIDBoMW0zIDBoMm0xIDBoMU00IDI4LjVoN20xIDBoNW00IDBoMW0yIDBoMW0xIDBoMW0xIDBoMSIvPjwvc3ZnPgo=",
    accessCodeText = "Access the 8 digit code",
    accessPin = "1234567C",
    isExpiring = false
)

/**
 * Pages appear in this order, so the add-new card is always last when this list feeds CardPager.
 * The copy with eyebrowText = null holds the same values as amexCard, because that field is
 * already null, so two pages show identical content.
 */
val sampleCards = listOf(
    giftCard,
    amexCard.copy(eyebrowText = null),
    amexCard,
    mastercardCard,
    creditCard,
    addNewCard
)

private val scanningState = ScanningState(displayCards = sampleCards)

/**
 * `LoyaltyCard(MY_TELNETO)` selects `BaseTierIcon` in `PaymentCard`. The empty header is unused on
 * the loyalty route.
 */
private val loyaltyScanCard = ScanCard(
    gradientColor = listOf(GradientColor(ColorParser.toHex(ColorParser.loyaltyCardColor))),
    headerText = "",
    type = LoyaltyCard(TierType.MY_TELNETO),
    cardIconId = 0,
    cardDetails = "237890463879",
    eyebrowText = null,
    svgPath = "PHN2ZyB4bWxucz0iaHR0cDovL3d3dy53My5vcmcvMjAwMC9zdmciIHZpZXdCb3g9IjAgMCAzMyAzMyIgc2hhcGUtcmVuZGVyaW5nPSJjcmlzcEVkZ2VzIj48cGF0aCBmaWxsPSIjZmZmZmZmIiBkPSJNMCAwaDMzdjMzSDB6Ii8+PHBhdGggc3Ryb2tlPSIjMDAwMDAwIiBkPSJNNCA0LjVoN20xIDBoMm0xIDBoMm01IDBoN000IDUuNWgxbTUgMGgxbTEgMGgxbTEgMGgxbTEgMGgxbTEgMGgxbTMgMGgxbTUgMGgxTTQgNi41aDFtMSAwaDNtMSAwaDFtMiAwaDFtMSAwaDNtMSAwaDJtMSAwaDFtMSAwaDNtMSAwaDFNNCA3LjVoMW0xIDBoM20xIDBoMW0xIDBoM203IDBoMW0xIDBoM20xIDBoMU00IDguNWgxbTEgMGgzbTEgMGgxbTIgMGg0bTEgMGgybTIgMGgxbTEgMGgzbTEgMGgxTTQgOS41aDFtNSAwaDFtMiAwaDNtMSAwaDFtMSAwaDJtMSAwaDFtNSAwaDFNNCAxMC41aDdtMSAwaDFtMSAwaDFtMSAwaDFtMSAwaDFtMSAwaDFtMSAwaDdNMTIgMTEuNWgzbTEgMGgxTTQgMTIuNWgxbTEgMGgybTEgMGgzbTIgMGgxbTIgMGg0bTEgMGgxbTIgMGgxbTEgMGgyTTUgMTMuNWg0bTQgMGgxbTMgMGgxbTEgMGgybTEgMGgxbTEgMGgxbTEgMGgzTTYgMTQuNWgybTIgMGgxbTEgMGgxbTQgMGgzbTEgMGgybTUgMGgxTTggMTUuNWgxbTQgMGgybTEgMGgxbTQgMGgxbTUgMGgxTTQgMTYuNWgxbTEgMGgybTEgMGgybTEgMGgybTEgMGgybTEgMGgxbTEgMGgxbTEgMGgxbTIgMGgybTEgMGgxTTUgMTcuNWgzbTEgMGgxbTUgMGgybTEgMGgzbTUgMGgyTTUgMTguNWgzbTEgMGgzbTEgMGgxbTEgMGgxbTEgMGgxbTIgMGgybTEgMGgxbTEgMGgxbTIgMGgxTTQgMTkuNWgxbTIgMGgybTQgMGgxbTEgMGgxbTYgMGgxbTIgMGgxTTYgMjAuNWgybTIgMGgxbTEgMGgzbTEgMGgxbTEgMGgxbTEgMGg2TTEyIDIxLjVoMm0zIDBoMW0yIDBoMW0zIDBoM000IDIyLjVoN20xIDBoMm02IDBoMW0xIDBoMW0xIDBoMm0yIDBoMU00IDIzLjVoMW01IDBoMW0xIDBoMm0xIDBoMW00IDBoMW0zIDBoMW0yIDBoMU00IDI0LjVoMW0xIDBoM20xIDBoMW0yIDBoMW0zIDBoMW0yIDBoNW0xIDBoMU00IDI1LjVoMW0xIDBoM20xIDBoMW0xIDBoM200IDBoMm0yIDBoMW0xIDBoMW0xIDBoMk00IDI2LjVoMW0xIDBoM20xIDBoMW0xIDBoMW01IDBoMW0yIDBoNG0xIDBoMk00IDI3LjVoMW01IDBoMW0zIDBoNG0zIDBoMW0zIDBoMm0xIDBoMU00IDI4LjVoN20xIDBoNW00IDBoMW0yIDBoMW0xIDBoMW0xIDBoMSIvPjwvc3ZnPgo=",
    accessCodeText = "Access the 8 digit code",
    accessPin = "1234567E",
    isExpiring = false
)

/**
 * Fills the whole card body below the band. Two equal-weight spacers split the free height,
 * centring the plus icon vertically between the band and the illustration row.
 */
@Composable
fun AddCardButton(onClick: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.weight(1f))

        // Only this 61 dp image is clickable, so the surrounding empty space does not trigger
        // onClick.
        Image(
            painter = painterResource(id = R.drawable.plus_add_item),
            contentDescription = null,
            modifier = Modifier
                .size(61.dp)
                .clickable(onClick = onClick)
        )
        Spacer(modifier = Modifier.weight(1f))

        // Two copies of the same illustration sit side by side along the bottom of the body.
        Row {


            Image(
                painter = painterResource(id = R.drawable.favorites_illustration),
                contentDescription = null
            )
            Image(
                painter = painterResource(id = R.drawable.favorites_illustration),
                contentDescription = null
            )

        }
    }
}

/**
 * Applies the caller's modifier to its Column, so it takes the band's 110 dp height and background
 * and centres the upper-cased text inside it.
 */
@Composable
fun CardLabel(modifier: Modifier, text: String) {
    Column(
        modifier, verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = text.uppercase(),
            style = TextStyles.titleLarge
        )
    }
}

/**
 * Picks the body layout from data.type and passes on only the callbacks each layout uses. The
 * add-new route gets just onAddNewCardTap and never the card itself.
 */
@Composable
fun CardContent(data: ScanCard,
                onEditCardTap: () -> Unit,
                onAddNewCardTap: () -> Unit,
                onAccessCodeTap: (ScanCard) -> Unit

) {
    // A LoyaltyCard is matched by type because it carries a tier value. The other three states are
    // compared against their single INSTANCE objects.
    when (data.type) {
        ScanStateFirst.INSTANCE -> AddCardButton(onClick = onAddNewCardTap)
        is LoyaltyCard -> MemberCardDetails(data = data, onAccessCodeTap = onAccessCodeTap)
        // ScanStateSecond and ScanStateThird share one body layout, so within this file they
        // differ only in the data they carry.
        ScanStateSecond.INSTANCE -> EditableCardDetails(
            data = data,
            onEditCardTap = onEditCardTap,
            onAccessCodeTap = onAccessCodeTap

        )

        ScanStateThird.INSTANCE -> EditableCardDetails(
            data = data,
            onEditCardTap = onEditCardTap,
            onAccessCodeTap = onAccessCodeTap
        )

    }
}

/**
 * Draws the card's 110 dp top band. The background is picked from the number of colours: one gives
 * a solid fill, two or more give a horizontal gradient, and an empty list leaves the band
 * unfilled. The content is picked from the type. headerText is the small optional label, and text
 * is the large upper-cased title.
 */
@Composable
fun PaymentCard(
    headerText: String?,
    backgroundColors: List<GradientColor>,
    text: String,
    type: ScanState
) {
    // Declared as var because the background step below replaces it with an extended chain. The
    // finished modifier then goes to whichever content composable draws the band.
    var modifier = Modifier
        .fillMaxWidth()
        .height(110.dp)
    when (backgroundColors.size) {
        // parseColor accepts both #RRGGBB and #AARRGGBB forms. For example, "#FF016FD0" becomes an
        // opaque colour and "#00000000" becomes fully transparent.
        1 -> {
            modifier = modifier.background(Color(AndroidColor.parseColor(backgroundColors[0].hexValue)))
        }

        in 2..Int.MAX_VALUE -> {
            // colorStops turns the GradientColor list into the stop pairs that linearGradient
            // takes through the spread operator below. The end offset of positive infinity on x
            // stretches the gradient across the whole band width.
            val colorPairs = backgroundColors.colorStops

            // Horizontal gradient across the card width
            modifier = modifier.background(
                brush = Brush.linearGradient(
                    *colorPairs,
                    start = Offset(0f, 0f),
                    end = Offset(Float.POSITIVE_INFINITY, 0f)
                )
            )
        }
    }

    // The size and background built above go to each branch through the modifier, so the icon,
    // label or text is drawn on top of the band colour.
    when (type) {
        is LoyaltyCard -> TierIcon(modifier = modifier, tierType = type.tierType)
        ScanStateFirst.INSTANCE -> CardLabel(modifier = modifier, text = text)
        ScanStateSecond.INSTANCE -> CardInfoText(modifier = modifier, label = headerText, text = text)
        ScanStateThird.INSTANCE -> CardInfoText(modifier = modifier, label = headerText, text = text)
    }
}

/**
 * The padding before background adds a 10 dp gap below the pill outside its colour. The padding
 * after background adds an 8 dp inset between the rounded edge and the text.
 */
@Composable
fun ExpiringSoonLabel() {
    Box(
        modifier = Modifier
            .padding(bottom = 10.dp)
            .background(
                color = ColorParser.expiringSoonBackground,
                shape = RoundedCornerShape(8.dp)
            )
            .padding(8.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Text(
            text = stringResource(id = R.string.expiring_soon_title),
            color = ColorParser.primaryTextColor,
            style = TextStyles.subtitleSmall
        )
    }
}

/**
 * The optional label sits 20 dp below the band's top edge. The main text is centred in the full
 * band by a Column that fills the Box, so the title's position does not move whether or not the
 * label is shown.
 */
@Composable
fun CardInfoText(modifier: Modifier, label: String?, text: String) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopCenter
    ) {
        // isNullOrBlank hides the label for null, empty and whitespace-only values. It also
        // smart-casts label to String for the Text call.
        if (!label.isNullOrBlank()) {
            Text(
                text = label,
                modifier = Modifier.padding(top = 20.dp),
                color = ColorParser.primaryTextColor,
                style = TextStyles.overlineLarge
            )
        }

        Column(
            modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = text.uppercase(),
                color = ColorParser.primaryTextColor,
                style = TextStyles.titleLarge
            )
        }
    }
}

/**
 * Body of a loyalty card. It emits several siblings with no wrapping container, so they stack
 * inside CardItem's Column: the member heading and number, then the image built from svgPath, then
 * the tappable access-code text.
 */
@Composable
fun MemberCardDetails(
    data: ScanCard,
    onAccessCodeTap: (ScanCard) -> Unit
) {
    Column(
        modifier = Modifier
            .padding(bottom = AppDimens.cardSpacing),
        verticalArrangement = Arrangement.Top,

        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.member_number),
            modifier = Modifier.padding(top = AppDimens.memberSpacing),
            color = ColorParser.cardTextColor,
            style = TextStyles.headingMedium
        )

        // Shows cardDetails as is. For the loyalty sample, that is the twelve-digit member number
        // under the heading.
        Text(
            text = data.cardDetails,
            color = ColorParser.giftCardColor,
            style = TextStyles.labelSmall
        )
    }

    // Passes the card's Base64 svgPath to showBase64Image, with a description specific to loyalty
    // cards.
    showBase64Image(
        base64String = data.svgPath,
        contentDescription = stringResource(
            R.string.qr_content_description_loyalty
        )
    )


    Text(
        text = stringResource(R.string.access_eight_digit_code),
        modifier = Modifier
            .padding(top = 52.dp)
            .clickable {
                // Hands back the whole ScanCard, so the receiver can read that card's own access
                // fields.
                onAccessCodeTap(data)
            },
        style = TextStyles.tagMedium
    )
}

/**
 * Fills the band through the caller's modifier and centres one tier image chosen by tierType. Each
 * of the three branches pairs an image with its own accessibility string.
 */
@Composable
fun TierIcon(modifier: Modifier, tierType: TierType) {
    Column(
        modifier, verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        when (tierType) {
            // This is the tier the loyalty sample card uses.
            TierType.MY_TELNETO -> BaseTierIcon()
            TierType.MY_TELNETO_PLUS -> PlusTierIcon()
            TierType.MY_TELNETO_PLUS_SIP_CLUB -> PlusTorsaDexTierIcon()
        }
    }
}

@Composable
fun BaseTierIcon() {
    Image(
        painter = painterResource(id = R.drawable.my_telneto),
        contentDescription = stringResource(id = R.string.my_telneto_ada)
    )
}

@Composable
fun PlusTierIcon() {
    Image(
        painter = painterResource(id = R.drawable.my_telneto_plus),
        contentDescription = stringResource(id = R.string.my_telneto_plus_ada)
    )
}

@Composable
fun PlusTorsaDexTierIcon() {
    Image(
        painter = painterResource(id = R.drawable.my_telneto_plus_torsadex),
        contentDescription = stringResource(id = R.string.my_telneto_plus_sip_club_ada)
    )
}

/**
 * Body shared by the ScanStateSecond and ScanStateThird cards. Like MemberCardDetails, it emits
 * siblings that stack inside CardItem's Column: an icon and detail row, an optional expiring pill,
 * the image built from svgPath, the edit button, and the access-code text.
 */
@Composable
fun EditableCardDetails(
    data: ScanCard,
    onEditCardTap: () -> Unit,
    onAccessCodeTap: (ScanCard) -> Unit

) {
    Row(
        modifier = Modifier.padding(top = 4.dp, bottom = 4.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon is drawn only when cardIconId is non-null. It is fixed at 25 by 48 dp, with end
        // padding that separates it from the detail text.
        data.cardIconId?.let {
            Image(
                painter = painterResource(id = it),
                contentDescription = null,
                modifier = Modifier
                    .height(25.dp)
                    .width(48.dp)
                    .padding(end = AppDimens.iconEndSpacing),
                contentScale = ContentScale.Companion.a()
            )
        }

        // Shows cardDetails, for example "x4474" or "$7.38".
        Text(
            text = data.cardDetails,
            color = ColorParser.cardTextColor,
            style = TextStyles.labelMedium
        )
    }

    // Adds the pill only for cards flagged as expiring. None of the sample cards set this, so it
    // never appears with the sample data.
    if (data.isExpiring) {
        ExpiringSoonLabel()
    }
    // Same image step as the loyalty body, but with the description for payment cards.
    showBase64Image(
        base64String = data.svgPath, contentDescription = stringResource(
            R.string.qr_content_description_payment_loyalty
        )
    )

    // A fixed 164 by 30 dp button with zero content padding, so the label and pencil icon fit the
    // short height. Tapping it calls onEditCardTap without the card, so the caller cannot tell
    // from the call which card was edited.
    ButtonComposables.ButtonWithPadding(
        modifier = Modifier
            .padding(top = AppDimens.loyaltySpacing)
            .height(30.dp)
            .width(164.dp),
        text = stringResource(R.string.edit_details),
        fontSize = TextStyles.buttonMedium.fontSize,
        contentPadding = PaddingValues(0.dp, 0.dp, 0.dp, 0.dp),
        fontWeight = FontWeight.q,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = ColorParser.primaryTextColor,
            contentColor = ColorParser.giftCardColor,
            disabledBackgroundColor = ColorParser.disabledButtonBackground,
            disabledContentColor = ColorParser.disabledButtonContent
        ),
        onClick = onEditCardTap,
        border = BorderStroke(
            width = 1.dp,
            color = ColorParser.editButtonColor
        ),
        iconRes = R.drawable.edit_pencil_filled
    )

    // Unlike the edit button, this passes the tapped card to the callback.
    Text(
        text = stringResource(R.string.access_eight_digit_code),
        modifier = Modifier
            .padding(top = 19.dp)
            .clickable {
                // Sends back the same ScanCard this body was drawn from.
                onAccessCodeTap(data)
            },
        style = TextStyles.tagMedium
    )
}

/**
 * Draws one 238 by 401 dp rounded, raised surface. Its 238 dp width matches the pager's fixed page
 * size, so each page holds exactly one card.
 */
@Composable
fun CardItem(
    data: ScanCard,
    modifier: Modifier = Modifier,
    onEditCardTap: () -> Unit,
    onAddNewCardTap: () -> Unit,
    onAccessCodeTap: (ScanCard) -> Unit
) {
    Surface(
        modifier = modifier
            .width(238.dp)
            .height(401.dp),
        shape = RoundedCornerShape(8.dp),
        elevation = 2.dp
    ) {
        // The card's band (its label, tier icon or header) above its details.
        Column {
            // The arguments map by position. eyebrowText becomes the band's small label and
            // headerText becomes its large title, so a card with a null eyebrow shows only the
            // title.
            PaymentCard(data.eyebrowText, data.gradientColor, data.headerText, data.type)
            CardContent(
                data = data,
                onEditCardTap = onEditCardTap,
                onAddNewCardTap = onAddNewCardTap,
                onAccessCodeTap = onAccessCodeTap
            )
        }
    }
}

/**
 * Shows the cards as a swipeable carousel when there are two or more. With exactly one card it
 * shows that card alone, without pager or indicator. With an empty list, nothing appears inside
 * the Column.
 */
@Composable
fun CardPager(
    cards: List<ScanCard>,
    onEditCardTap: () -> Unit,
    onAddNewCardTap: () -> Unit,
    trackPaymentScroll: () -> Unit,
    onAccessCodeTap: (ScanCard) -> Unit
) {
    // pageCount is a lambda that reads cards.size, so the pager picks up a new list length on
    // recomposition.
    val pagerState = rememberPagerState(
        pageCount = { cards.size }
    )

    // Held by remember so the flag survives recomposition. It is handed to the tracking effect as
    // hasScrolledOnce, which shares one state object between the two.
    val isDragging = remember { mutableStateOf(false) }

    // Keyed on pagerState, so the tracking coroutine starts once and restarts only if a different
    // pager state is passed in. A plain recomposition does not restart it.
    LaunchedEffect(pagerState) {
        TrackPaymentScrollEffect(
            pagerState = pagerState,
            trackPaymentScroll = trackPaymentScroll,
            hasScrolledOnce = isDragging
        )
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = AppDimens.carouselSpacing),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The pager state is created for every list size, but it is attached to a pager only on
        // this branch.
        if (cards.size > 1) {
            // The 68 dp horizontal padding and 238 dp fixed pages let neighbouring cards show at
            // the edges. Each page builds its CardItem from cards[page], using the same callbacks
            // for every page.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .semantics { },
                contentPadding = PaddingValues(horizontal = 68.dp),
                pageSize = PageSize.Fixed(238.dp),
                pageSpacing = AppDimens.cardSpacing
            ) { page ->
                CardItem(
                    data = cards[page],
                    onEditCardTap = onEditCardTap,
                    onAddNewCardTap = onAddNewCardTap,
                    onAccessCodeTap = onAccessCodeTap
                )
            }

            // Sizes the indicator to the card count and marks pagerState.currentPage. For example,
            // six sample cards on their third page give six segments with index 2 selected.
            BorderedBoxes.SelectableSegmentRow(
                Modifier, cards.size, pagerState.currentPage, null, null, currentComposer, 0
            )
        } else if (cards.size == 1) {
            // A single card skips the pager and indicator, so there is nothing to swipe.
            CardItem(
                data = cards[0],
                onEditCardTap = onEditCardTap,
                onAddNewCardTap = onAddNewCardTap,
                onAccessCodeTap = onAccessCodeTap
            )
        }

    }
}
