package com.telneto.bread.common.composables.layout

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.w_2
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.typography.AppTypography

private val Green = Color(0xFF4B6B2F)
private val HeartyGreen = Color(0xFF2F4A1C)
private val White = Color(0xFFFFFFFF)
private val SoftWhite = Color(0xFFF5F3EE)
private val DisabledGrey = Color(0xFFD8D8D8)
private val DisabledText = Color(0xFF9E9E9E)

/**
 * The looks a styled button takes: its background and text colour (named background first, so
 * GreenWhite is white text on green), border, padding and the text's size, family, weight and
 * letter spacing. The Small styles are the compact call-to-action buttons.
 */
enum class ButtonColors(
    val buttonColor: Color,
    val textColor: Color,
    val borderStroke: BorderStroke?,
    val padding: PaddingValues,
    val fontSize: TextUnit,
    val fontFamily: w_2 = AppTypography.sequelSansFamily,
    val fontWeight: FontWeight = FontWeight.Bold,
    val letterSpacing: TextUnit = 0.sp
) {
    Normal(Green, White, null, PaddingValues(horizontal = 24.dp, vertical = 14.dp), 16.sp),
    GreenWhite(Green, White, null, PaddingValues(horizontal = 24.dp, vertical = 14.dp), 16.sp),
    WhiteGreen(White, Green, BorderStroke(1.dp, Green), PaddingValues(horizontal = 24.dp, vertical = 14.dp), 16.sp),
    TelnetoGreenSoftWhite(Green, SoftWhite, null, PaddingValues(horizontal = 24.dp, vertical = 14.dp), 16.sp),
    HeartyGreenWhite(HeartyGreen, White, null, PaddingValues(horizontal = 24.dp, vertical = 14.dp), 16.sp),
    HeartyGreenWhiteNoPadding(HeartyGreen, White, null, PaddingValues(0.dp), 16.sp),
    SmallButtonCta(Green, White, null, PaddingValues(horizontal = 16.dp, vertical = 8.dp), 14.sp),
    DeprecatedSmallButtonCta(Green, White, null, PaddingValues(horizontal = 16.dp, vertical = 8.dp), 14.sp),
    SmallWhiteBackground(White, Green, BorderStroke(1.dp, Green), PaddingValues(horizontal = 16.dp, vertical = 8.dp), 14.sp),
    SmallSecondaryButtonCta(White, Green, BorderStroke(1.dp, Green), PaddingValues(horizontal = 16.dp, vertical = 8.dp), 14.sp),
    SmallDisabled(DisabledGrey, DisabledText, null, PaddingValues(horizontal = 16.dp, vertical = 8.dp), 14.sp),
    Disabled(DisabledGrey, DisabledText, null, PaddingValues(horizontal = 24.dp, vertical = 14.dp), 16.sp)
}

/** The button looks under the names the button composables give them. */
typealias ButtonStyle = ButtonColors

typealias ButtonType = ButtonColors
