/*
 * Builds the cancellation offer bottom sheet in Compose from a CancellationOfferDrawerData.
 * CancellationModal connects the drawer's navigation channel to the caller's dismiss callback and
 * wraps CancellationModalBody in a ContentBox. The body stacks three regions from top to bottom: a
 * header with a close control and an image, a scrolling middle with the title, the description and
 * one OfferCard per offer, and a fixed footer with the keep and cancel buttons. Taps go either
 * through DrawerDataAction with an index or through the cancel button's own action. As a result,
 * these composables hold no state beyond the scroll position.
 */
package com.telneto.bread.feature__subscriptions.screens.management.cancellation

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable as clickableRipple
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.telneto.bread.R
import com.telneto.bread.common.composables.layout.ButtonType
import com.telneto.bread.common.composables.layout.ContentBox
import com.telneto.bread.common.composables.layout.PrimaryButton
import com.telneto.bread.common.composables.layout.addHeightSpacer
import com.telneto.bread.common.composables.layout.addHeightSpacerL as addLargeHeightSpacer
import com.telneto.bread.views.composables.OfferCard
import java.util.Locale
import theme.AppColors
import app.ui.typography.AppDimens
import app.ui.typography.AppTypography

@Composable
fun CancellationModal(
    data: CancellationOfferDrawerData,
    onDismiss: (Context) -> Unit,
) {
    // LocalContext can only be read during composition, so it is captured here for the dismiss
    // callback, which runs later when the drawer's navigation channel sends.
    val context = LocalContext.current
    // Keyed on data, so the listener is cancelled and registered again only when a different data
    // instance arrives. Recompositions with equal data keep the running listener.
    LaunchedEffect(data) {
        data.navigationChannel.onCallback {
            onDismiss(context)
        }
    }

    ContentBox(
        content = { CancellationModalBody(data) },
    )
}

@Composable
fun CancellationModalBody(
    data: CancellationOfferDrawerData,
) {
    // Modifier order matters here. The first white background is drawn before the clip, so it
    // fills the square corners behind the rounded top. Only the second background is clipped to
    // the rounded shape.
    Column(
        Modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .background(Color.White)
            .clip(RoundedCornerShape(topStart = AppDimens.screenPadding, topEnd = AppDimens.screenPadding))
            .background(AppColors.sheetBackground)
    ) {
        // Header: close button over the Sip Club image
        Box(
            Modifier
                .fillMaxWidth()
                .padding(AppDimens.screenPadding)
        ) {
            // The close control and the keep button below both pass the same data to
            // DrawerDataAction. Only the index, 0 here and 1 for the keep button, tells the two
            // taps apart.
            Image(
                painter = painterResource(R.drawable.close_x_grey_background),
                contentDescription = stringResource(R.string.close),
                modifier = Modifier
                    .clickableRipple(onClick = DrawerDataAction(data, 0))
                    .align(Alignment.TopEnd),
            )
            Image(
                painter = painterResource(R.drawable.cyrerix_torsadex_plus_img),
                contentDescription = stringResource(R.string.cyrerix_torsadex_plus_content_description),
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(vertical = AppDimens.screenPadding)
                    .heightIn(max = 69.dp)
                    .width(238.dp),
            )
        }
        // Inside the outer Column, weight(1F) gives this column all the height left after the
        // header and footer. Long offer lists therefore scroll here, while the buttons stay
        // visible at the bottom.
        Column(
            modifier = Modifier
                .weight(1F)
                .verticalScroll(rememberScrollState())
                .padding(
                    start = AppDimens.screenPadding,
                    top = AppDimens.sectionSpacing,
                    end = AppDimens.screenPadding,
                ),
        ) {
            // Locale.ROOT makes the uppercasing independent of the device language, so a title
            // gets the same casing on every device.
            Text(
                text = data.title.uppercase(Locale.ROOT),
                modifier = Modifier.fillMaxWidth(),
                style = AppTypography.title.copy(textAlign = TextAlign.Center),
            )
            addHeightSpacer()
            val context = LocalContext.current
            Text(
                text = coil.util.k_2.R(data.description, context),
                modifier = Modifier.fillMaxWidth(),
                style = AppTypography.body.copy(
                    color = AppColors.secondaryText,
                    textAlign = TextAlign.Center,
                ),
            )
            addLargeHeightSpacer()
            // Each offer adds one card plus a trailing spacer. An empty list leaves only the title
            // and description above the footer.
            for (offer in data.offers.value) {
                OfferCard(offer)
                addHeightSpacer()
            }
        }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = AppDimens.screenPadding,
                    end = AppDimens.screenPadding,
                    bottom = AppDimens.bottomPadding,
                ),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Both buttons pass loading = false, so neither one shows a progress state while its
            // action runs.
            PrimaryButton(
                text = data.keepSubscriptionButton.label,
                onClick = DrawerDataAction(data, 1),
                loading = false,
            )
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = AppDimens.sectionSpacing),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                val secondaryButton = data.cancelSubscriptionButton
                // Unlike the keep button, this button uses the action stored on its button data
                // directly instead of a DrawerDataAction. It is styled as the small secondary CTA.
                PrimaryButton(
                    text = secondaryButton.label,
                    onClick = secondaryButton.action,
                    loading = false,
                    buttonType = ButtonType.SmallSecondaryButtonCta,
                )
            }
        }
    }
}
