package com.telneto.bread.common.composables.layout

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import com.telneto.bread.R
import theme.AppFonts

/**
 * The colour schemes of the nav bars and headers: background, bottom border and title text, and the
 * title's weight, family and letter spacing.
 */
enum class CafeColorStyle(
    val backgroundColor: Color,
    val borderColor: Color,
    val textColor: Color,
    val fontWeight: FontWeight,
    val fontFamily: FontFamily,
    val letterSpacing: TextUnit
) {
    /** Ink title on white, over a light grey rule. */
    White(Color(0xFFFFFFFF), Color(0xFFD8D8D8), Color(0xFF151515), FontWeight.SemiBold, AppFonts.champion, 0.sp),

    /** White title on the brand green. */
    Green(Color(0xFF4B6B2F), Color(0xFF4B6B2F), Color(0xFFFFFFFF), FontWeight.SemiBold, AppFonts.champion, 0.sp),

    /** White title on the darker green of the hearty menu. */
    HeartyGreen(Color(0xFF2F4A1C), Color(0xFF2F4A1C), Color(0xFFFFFFFF), FontWeight.SemiBold, AppFonts.champion, 0.sp);

    /** The back icon drawn on this background: dark on white, light on the greens. */
    val iconId: Int get() = if (this == White) R.drawable.back_dark else R.drawable.back_light
}
