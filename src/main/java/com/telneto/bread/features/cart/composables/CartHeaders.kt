/*
 * Draws two styles of cart section header, full and compact, from the same SubHeader. Each is a
 * full-width row with a colored rectangle background, padding and a test tag. The title comes from
 * k_2.R applied to subHeader.title with the local context, and a counter label follows only when
 * subHeader.counter is positive. The two differ in background color, padding, horizontal
 * arrangement and title styling, while their counter labels are identical.
 */
package com.telneto.bread.features.cart.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.cart.ui.SubHeader
import app.ui.title.SectionTitle
import app.ui.typography.AppDimens
import app.ui.typography.AppTypography
import app.ui.typography.ColorParser
import app.ui.variant.TextVariant
import coil.util.k_2
import com.telneto.bread.R
import com.telneto.bread.common.extensions.testTag
import com.stripe.android.camera.framework.util.g_2

/** Cart section header with a title and, when positive, an "available" counter. */
@Composable
fun CartSectionHeader(
    subHeader: SubHeader,
    testTag: String = "cart_sub_header",
) {
    val context = LocalContext.current
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .background(ColorParser.sectionBackground, RectangleShape)
                .padding(horizontal = 15.dp, vertical = 10.dp)
                .testTag(testTag),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // With weight 1f the title takes all width left after the counter is measured, so a
        // present counter sits at the row's end and an absent one lets the title fill the row.
        SectionTitle(
            modifier = Modifier.weight(1f),
            text = k_2.R(subHeader.title, context),
            variant = TextVariant.Default,
            color = Color.c,
            fontWeight = FontWeight.h,
            fontSize = AppDimens.headerTextSize,
        )

        // A zero or negative counter hides the label entirely, with no placeholder.
        if (subHeader.counter > 0) {
            // The label is the number, one space, then the text g_2.R returns for
            // R.string.available; a counter of 3 yields "3 " followed by that text.
            val availableText = "${subHeader.counter} ${g_2.R(currentComposer, R.string.available)}"
            Text(
                text = availableText,
                color = ColorParser.sectionTitle,
                fontSize = 11.sp,
                fontWeight = FontWeight.n,
                fontFamily = AppTypography.championFamily,
                letterSpacing = (-0.2).sp,
                lineHeight = 18.sp,
            )
        }
    }
}

/** Compact variant of the cart section header; tagged "cart_sub_header" by default. */
@Composable
fun CompactCartSectionHeader(
    subHeader: SubHeader,
    testTag: String = "cart_sub_header",
) {
    val context = LocalContext.current
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .background(ColorParser.compactSectionBackground, RectangleShape)
                .padding(horizontal = 24.dp, vertical = 12.dp)
                .testTag(testTag),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // As in the full header, the weighted title fills the remaining width, pushing any counter
        // label to the end.
        SectionTitle(
            modifier = Modifier.weight(1f),
            text = k_2.R(subHeader.title, context),
            variant = TextVariant.Default,
            color = ColorParser.sectionTitle,
            fontFamily = AppTypography.championFamily,
            fontWeight = FontWeight.n,
            fontSize = AppDimens.compactHeaderTextSize,
        )

        // Same rule and label format as the full header: the label appears only for a positive
        // counter.
        if (subHeader.counter > 0) {
            val availableText = "${subHeader.counter} ${g_2.R(currentComposer, R.string.available)}"
            Text(
                text = availableText,
                color = ColorParser.sectionTitle,
                fontSize = 11.sp,
                fontWeight = FontWeight.n,
                fontFamily = AppTypography.championFamily,
                letterSpacing = (-0.2).sp,
                lineHeight = 18.sp,
            )
        }
    }
}
