/*
 * Shows a drawer that offers a subscription and acts on the user's choice. The drawer copy and
 * image keys come from the highest-price term option on the view model's subscriptions model.
 * Trial or paid button texts are chosen by whether the highest program option's price is free, and
 * all display values are packed into a CafeResultsEvent. Each button carries an event bound to the
 * view model. The callback registered on composeManager reacts to those events by dismissing the
 * drawer or by starting the subscription flow, whose activity result reaches
 * viewModel.onActivityResult through the launcher.
 */
package com.telneto.bread.feature__subscriptions.subscriptionUpsellDrawer

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

import app.ui.headline.HeadlineText
import app.ui.text.LabelText
import app.ui.text.StyledText
import app.ui.text.TextAlignment
import app.ui.typography.AppDimens
import app.ui.typography.AppTypography

import com.telneto.bread.common.composables.layout.AsyncImageData
import com.telneto.bread.common.composables.layout.ButtonContent
import com.telneto.bread.common.composables.layout.addHeightSpacer as HeightSpacer
import com.telneto.bread.common.composables.layout.renderImageOrFallback

import push.scaledSp

@Composable
fun SubscriptionUpsellDrawer(viewModel: SubscriptionUpsellDrawerViewModel, onDismiss: () -> Unit) {
    val context = LocalContext.current
    // The launcher survives recomposition and passes each returned ActivityResult to the view
    // model, so the result arrives there even though the flow is started from the callback below.
    val launcher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        viewModel::onActivityResult
    )
    val subscription = viewModel.subscriptionsModel.getHighestPriceTermOption()
    // Because let is called without a safe call, this block runs even when there is no drawer
    // section, and the else branch then yields a CafeResultsEvent with default values; nothing
    // here is remembered, so it is recomputed on every composition.
    val content = subscription?.descriptors?.drawerSection.let { drawerSection ->
        val productOption =
            viewModel.subscriptionsModel.getHighestProgramOption()
        val selectedPrice =
            viewModel.subscriptionsModel.findPriceByProgramOptionId(productOption?.programOptionId)
        // Trial wording is used only when a price is found for the highest program option and that
        // price reports itself free; a missing option or price falls back to the paid texts.
        val showFreeTribe = selectedPrice?.isFree() == true

        if (drawerSection != null) {
            val ctaText =
                if (showFreeTribe) drawerSection.trialCTAText else drawerSection.paidCTAText
            val declineText =
                if (showFreeTribe) drawerSection.trialDeclineText else drawerSection.paidDeclineText
            // A present key gets the "-app" suffix, e.g. "hero" becomes "hero-app", while a null
            // key becomes an empty string, so buildMenuImageUri always receives a string.
            val imageKey = drawerSection.imageKey?.plus("-app").orEmpty()
            val footerImageKey = drawerSection.footerImageKey?.plus("-app").orEmpty()
            val uri = viewModel.imageLoader.buildMenuImageUri(
                id = imageKey,
                uriWithFormatSpecifiers = viewModel.imageLoader.subscriptionsUri,
                format = ".jpg"
            )
            val footerUri = viewModel.imageLoader.buildMenuImageUri(
                id = footerImageKey,
                uriWithFormatSpecifiers = viewModel.imageLoader.subscriptionsUri,
                format = ".jpg"
            )
            val image = AsyncImageData(
                uri = uri,
                contentDescription = "unlimited sip club"
            )
            val footerImage = AsyncImageData(
                uri = footerUri,
                contentDescription = "unlimited sip club"
            )

            CafeResultsEvent(
                imageKey = imageKey,
                body = drawerSection.fullBody.orEmpty(),
                headline = drawerSection.headline.orEmpty(),
                ctaText = ctaText.orEmpty(),
                declineText = declineText.orEmpty(),
                footerImageKey = footerImageKey,
                image = image,
                footerImage = footerImage
            )
        } else CafeResultsEvent()
    }

    // CafeSelectedEvent, carried by the decline label, closes the drawer through onDismiss;
    // AddressSelectedEvent, carried by the call-to-action button, starts the subscription flow
    // through the launcher; any other event is ignored.
    viewModel.composeManager.onCallback action@{ event ->
        when (event) {
            is CafeSelectedEvent -> {
                onDismiss()
            }

            is AddressSelectedEvent -> {
                performSubscription(
                    context,
                    launcher,
                    true
                )
            }

            else -> {}
        }
    }

    // Only the top corners are rounded, by 16dp, and the clip comes before the white background so
    // the fill takes the rounded shape.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
            .background(Color.White, RectangleShape),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(AppDimens.screenPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            content.image?.renderImageOrFallback(
                modifier = Modifier.width(220.dp)
            )

            HeightSpacer()

            HeadlineText(
                text = content.headline,
                fontFamily = AppTypography.championFamily,
                fontSize = 34.scaledSp
            )

            HeightSpacer()

            StyledText(
                text = content.body,
                textAlignment = TextAlignment.CENTER,
                fontSize = 16.scaledSp
            )

            HeightSpacer()

            ButtonContent(
                text = content.ctaText,
                onClick = AddressSelectedEvent(viewModel)
            )

            HeightSpacer()

            LabelText(
                text = content.declineText,
                onClick = CafeSelectedEvent(viewModel)
            )
        }

        // The footer is drawn in the outer column, below the padded one, so it is not inset by
        // screenPadding.
        content.footerImage?.renderImageOrFallback()
    }
}
