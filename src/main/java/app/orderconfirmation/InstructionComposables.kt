/*
 * Draws one pickup-instruction card from a PickupItemData as a grey, full-width column of centred
 * text: title, subtitle, an optional semi-bold note and a description that carries a localized
 * link text. The single showNote flag decides two things together: whether the note is drawn and
 * how much space sits above the description. Both are read from the same data on each
 * recomposition, so they cannot drift apart.
 */
package app.orderconfirmation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import app.pickup.PickupItemData
import app.theme.TextStyles
import app.ui.text.StyledText
import app.ui.text.TextAlignment
import app.ui.text.TextType
import theme.AppColors
import app.ui.typography.AppDimens
import com.telneto.bread.R

/**
 * The caller's modifier has no default and is applied first, ahead of the fill, background and
 * padding added here.
 */
@Composable
fun HowToPickUpItem(
    data: PickupItemData,
    modifier: Modifier,
) {
    // Picked again whenever showNote changes.
    val padding = remember(data.showNote) { if (data.showNote) AppDimens.small else AppDimens.large }

    // The background comes before the padding in the chain, so the grey also fills the horizontal
    // padding strip.
    Column(
        modifier =
            modifier
                .fillMaxWidth()
                .background(Color.Gray, RectangleShape)
                .padding(horizontal = AppDimens.medium),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = data.title,
            modifier = Modifier.fillMaxWidth(),
            color = AppColors.textPrimary,
            textAlign = TextAlign.Center,
            style = TextStyles.bodyLarge,
        )

        Text(
            text = data.subtitle,
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(top = AppDimens.medium),
            color = AppColors.textPrimary,
            textAlign = TextAlign.Center,
            style = TextStyles.bodyMedium,
        )

        // When showNote is false the note text is never shown, even if it is non-empty.
        if (data.showNote) {
            Text(
                text = data.note,
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(top = AppDimens.large),
                color = AppColors.textPrimary,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center,
                style = TextStyles.bodyMedium,
            )
        }

        // The link text comes from a string resource read during composition, so it follows the
        // current locale. How that link is placed inside the description is left to StyledText.
        StyledText(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(top = padding),
            text = data.description,
            textAlignment = TextAlignment.CENTER,
            fontSize = 15.sp,
            color = AppColors.textPrimary,
            type = TextType.BODY,
            linkText = stringResource(R.string.learn_more_period),
            linkColor = AppColors.link,
        )
    }
}
