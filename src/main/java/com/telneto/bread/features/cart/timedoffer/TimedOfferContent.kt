/*
 * Renders a full-screen timed-offer modal as a Compose UI. The outer area and the close icon both
 * call offerData.onDismiss, and the bottom button calls offerData.onCtaPress. A 395x700dp card
 * stacks three layers: a cropped background image from callbackHolder, the close icon at the top
 * end, and a bottom column that holds the countdown driven by the TimerModel and the
 * call-to-action button.
 */
package com.telneto.bread.features.cart.timedoffer

import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.cart.ui.TimeOfferModalData
import app.cart.ui.TimedOfferData
import com.telneto.bread.R
import com.telneto.bread.common.composables.layout.AsyncImageData
import com.telneto.bread.common.composables.layout.ButtonContent
import com.telneto.bread.common.composables.layout.renderImageOrFallback
import com.telneto.bread.common.extensions.clickableWithInteraction
import com.telneto.bread.common.extensions.withTestTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import dimens.buttonSidePadding
import dimens.closeButtonPadding
import dimens.columnBottomPadding

/**
 * Call an instance as a function inside composition, as in TimedOfferContent(offer, holder,
 * timer)(), because the UI lives in the invoke operator.
 */
class TimedOfferContent constructor(
    private val offerData: TimedOfferData,
    private val callbackHolder: TimeOfferModalData,
    private val content: TimerModel,
) {
    @Composable
    operator fun invoke() {
        // With no iconImageData, an image model with an empty Uri and empty text is still handed
        // to renderImageOrFallback, so the card always draws through the same call.
        val materialmodel = callbackHolder.iconImageData ?: AsyncImageData(Uri.EMPTY, "")
        // This full-screen box is the scrim, and a tap anywhere outside the card dismisses the
        // modal.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clickableWithInteraction { offerData.onDismiss() },
        ) {
            // The empty clickable makes the card take taps that land on it, so taps on blank card
            // areas don't fall through to the scrim and dismiss the offer.
            Box(
                modifier = Modifier
                    .size(
                        width = 395.dp,
                        height = 700.dp,
                    )
                    .align(Alignment.Center)
                    .clickable { },
            ) {
                val closeButtonModifier = Modifier
                    .withTestTag("close_button")
                    .wrapContentWidth()
                    .wrapContentHeight()
                    .padding(top = closeButtonPadding, end = closeButtonPadding)
                    .align(Alignment.TopEnd)

                // The image is placed before the icon and the column so it is drawn beneath them
                // and fills the whole card.
                materialmodel.renderImageOrFallback(
                    modifier = Modifier
                        .withTestTag("background_image")
                        .fillMaxSize()
                        .background(Color.Transparent),
                    contentScale = ContentScale.Crop,
                )

                Image(
                    modifier = closeButtonModifier.clickableWithInteraction { offerData.onDismiss() },
                    painter = painterResource(R.drawable.ic_modal_close_button),
                    contentDescription = null,
                )

                Column(
                    modifier = Modifier
                        .wrapContentHeight()
                        .fillMaxWidth()
                        .align(Alignment.BottomCenter),
                ) {
                    // The timer is centered above the button, with columnBottomPadding between
                    // them.
                    CountdownTimer(
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                            .padding(bottom = columnBottomPadding),
                        timer = content,
                    )
                    val borderLightModifier = Modifier
                        .withTestTag("redeem_now_button")
                        .padding(
                            start = buttonSidePadding,
                            end = buttonSidePadding,
                            bottom = buttonSidePadding,
                        )

                    // When the offer gives no buttonText, the label falls back to the
                    // R.string.redeem resource.
                    ButtonContent(
                        modifier = borderLightModifier,
                        text = offerData.buttonText ?: stringResource(R.string.redeem),
                        onClick = {
                            offerData.onCtaPress()
                        },
                    )
                }
            }
        }
    }
}
