/*
 * Renders a rounded card from one ManageSubscriptionsSectionData snapshot. The card stacks a
 * remote logo, an uppercased title, an optional description, a row of benefits, an optional
 * payment warning and a button. Each optional block is emitted only when its data is present and
 * carries its own trailing gap, so a missing block leaves no extra spacing. The composable holds
 * no state: it reads everything from the passed data and forwards the button click to the data's
 * action.
 */
package app.orderconfirmation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.d
import androidx.compose.foundation.layout.e
import androidx.compose.foundation.layout.l
import androidx.compose.foundation.layout.o
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.text.TextAlignment as LabelAlignment
import app.ui.text.TextType as LabelStyle
import app.ui.text.StyledText as LabelText
import app.ui.text.StyledText
import app.ui.typography.AppDimens
import app.ui.typography.AppTypography
import app.ui.typography.ColorParser
import coil.util.k_2
import com.telneto.bread.common.composables.layout.ActionButton
import com.telneto.bread.common.composables.layout.RemoteImage
import com.telneto.bread.common.composables.layout.Spacers
import com.telneto.bread.common.extensions.addTestTag
import app.text.style.y_2

@Composable
fun ManageSubscriptionsSection(data: ManageSubscriptionsSectionData) {
    // Read once here and passed along with the title and warning resources when their text is
    // produced.
    val context = LocalContext.current
    Column(
        modifier = Modifier
            .clip(RoundedCornerShape(16.dp))
            .background(ColorParser.cardBackground)
            .padding(
                start = AppDimens.cardPadding,
                top = AppDimens.cardPadding,
                end = AppDimens.cardPadding,
                bottom = AppDimens.cardBottomPadding,
            ),
        verticalArrangement = Arrangement.d,
        horizontalAlignment = Alignment.o,
    ) {
        // Leading gap above the logo; every block below is separated from the next by a Spacers
        // gap.
        Spacers.ContentGap()
        RemoteImage(
            data.topLogoAsyncImageData,
            Modifier
                .o(200.dp)
                .e(16.dp),
        )
        Spacers.ContentGap()
        // Uppercasing happens after the text is produced, so a format argument such as the user's
        // first name is uppercased too.
        StyledText(
            text = k_2.R(data.title, context).uppercase(),
            color = ColorParser.titleText,
            fontFamily = AppTypography.headlineFamily,
            fontWeight = FontWeight.m,
            fontSize = 32.sp,
            lineHeight = 34.sp,
        )
        Spacers.ContentGap()
        // Skipped only when description is null; ManageSubscriptionsSectionState always passes a
        // string, possibly empty, so there an empty text and its gap still render.
        data.description?.let { description ->
            StyledText(
                text = description,
                textAlign = y_2.e.textAlign,
                color = ColorParser.bodyText,
                fontFamily = AppTypography.bodyFamily,
                fontSize = 13.sp,
                lineHeight = 21.sp,
                letterSpacing = -0.2.sp,
            )
            Spacers.ContentGap()
        }
        // The header and row appear only for a non-empty list; benefitsTitle is ignored otherwise,
        // even when it has text.
        if (data.benefits.isNotEmpty()) {
            StyledText(
                modifier = Modifier
                    .d(1.0f),
                text = data.benefitsTitle.uppercase(),
                textAlign = y_2.e.textAlign,
                color = ColorParser.titleText,
                fontWeight = FontWeight.q,
                fontSize = 12.sp,
                letterSpacing = 0.5.sp,
            )
            Spacers.CompactGap()
            // All benefits share one Row without scrolling, so a long list is not wrapped onto
            // further lines here.
            Row(
                modifier = Modifier
                    .d(1.0f)
                    .align(Alignment.o)
                    .padding(horizontal = AppDimens.benefitsPadding),
                horizontalArrangement = Arrangement.i,
                verticalAlignment = Alignment.k,
            ) {
                data.benefits.forEach { torsaDexBenefit ->
                    Column(
                        modifier = Modifier.align(Alignment.k),
                        verticalArrangement = Arrangement.f,
                        horizontalAlignment = Alignment.o,
                    ) {
                        // A benefit with a null imageKey shows only its name, still preceded by
                        // the gap below.
                        torsaDexBenefit.imageKey?.let { image ->
                            RemoteImage(
                                image,
                                Modifier
                                    .l(31.dp),
                                ContentScale.b(),
                            )
                        }
                        Spacers.ContentGap()
                        // Every benefit name gets the same test tag, so a test finds several
                        // matches and must tell them apart by index or text.
                        StyledText(
                            modifier = Modifier
                                .addTestTag("sip_club_benefit_name")
                                .o(60.dp),
                            text = torsaDexBenefit.name,
                            textAlign = y_2.e.textAlign,
                            color = ColorParser.bodyText,
                            fontWeight = FontWeight.n,
                            fontSize = 11.sp,
                            lineHeight = 18.sp,
                            letterSpacing = -0.5.sp,
                        )
                    }
                }
            }
            // A larger gap separates the benefits block from the warning or button below.
            Spacers.SectionGap()
        }
        // ManageSubscriptionsSectionState sets this only for free price responses; its gap is
        // emitted only with it.
        data.updatePaymentWarning?.let { warning ->
            LabelText(
                text = k_2.R(warning, context),
                textAlignment = LabelAlignment.CENTER,
                fontSize = 13.sp,
                color = ColorParser.bodyText,
                type = LabelStyle.BODY,
            )
            Spacers.CompactGap()
        }
        // The button is never shown as loading here; the click is forwarded through a new lambda
        // that calls addPaymentButton.onClick.
        ActionButton(
            text = data.addPaymentButton.text,
            onClick = { data.addPaymentButton.onClick() },
            loading = false,
        )
    }
}
