/*
 * Shows a notification card over a dimming scrim, drawn only while showScrim is true, as content
 * for an animated visibility container. The class holds the texts, callbacks and artwork, and its
 * invoke method composes them with the context from LocalContext. Callbacks run on separate
 * events: onLaunch from an effect keyed on showScrim, onDismiss from a tap on the scrim or on the
 * close icon, and onButtonClick from a tap on the button label. Only the button label reaches
 * onButtonClick, and taps elsewhere on the card do nothing.
 */
package com.telneto.bread.common.composables.layout.modals

import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.telneto.bread.R
import com.telneto.bread.common.composables.layout.AsyncImageData
import com.telneto.bread.common.composables.layout.RemoteImage
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.extensions.clickableWithInteraction
import com.telneto.bread.common.extensions.withTestTag
import theme.AppColors
import theme.AppFonts
import theme.Dimens

/**
 * Implements Function1 so an instance can be passed where a lambda taking AnimatedVisibilityScope
 * is expected. The Boolean and lambda fields are read again on every recomposition of invoke.
 */
class NotificationCardContent(
    private val title: StringResource,
    private val body: StringResource,
    private val buttonLabel: StringResource,
    private val showScrim: Boolean,
    private val onLaunch: () -> Unit,
    private val onDismiss: () -> Unit,
    private val whiteBackground: Boolean,
    @DrawableRes private val iconResId: Int?,
    private val image: AsyncImageData?,
    private val onButtonClick: () -> Unit
) : Function1<AnimatedVisibilityScope, Unit> {

    /**
     * Converts the three StringResource fields to text on each composition, so a configuration
     * change that recomposes with a new context gets text from that context.
     */
    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {
        val context = LocalContext.current
        // Each StringResource is passed with the current context to coil.util.k_2.R, and the
        // result becomes the text of a Text composable further down.
        val title = coil.util.k_2.R(this.title, context)
        val body = coil.util.k_2.R(this.body, context)
        val buttonLabel = coil.util.k_2.R(this.buttonLabel, context)
        // Keyed on showScrim, so onLaunch runs on first composition and again each time showScrim
        // changes. That includes a change to false and a first composition with false, even though
        // no card is drawn then.
        LaunchedEffect(showScrim) {
            onLaunch()
        }
        // When showScrim is false nothing is emitted, so the card and scrim disappear together.
        if (showScrim) {
            // Full-screen scrim at 50% black. Because it is clickable, a tap anywhere outside the
            // card calls onDismiss, and touches do not pass through to the screen below.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .clickableWithInteraction {
                        onDismiss()
                    }
                    .background(Color.Black.copy(alpha = .5f))

            ) {
                // The card sits at the scrim's top-start corner, which is Box's default alignment.
                // IntrinsicSize.Max sets its height from the Row's content, since the
                // matchParentSize background does not add to the Box's measured size. The 10 dp
                // horizontal padding insets the card from the screen edges.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        // Consumes taps on the card so they don't reach the scrim
                        .clickableWithInteraction {}
                        .height(IntrinsicSize.Max)
                        .padding(horizontal = 10.dp)

                ) {
                    // The background artwork stretches to the card's measured bounds, with white
                    // or chartreuse chosen by whiteBackground. It has no content description, so
                    // screen readers skip it.
                    Image(
                        painter = painterResource(
                            id = if (whiteBackground)
                                R.drawable.notification_card_bg_white
                            else
                                R.drawable.notification_card_bg_chartreuse
                        ),
                        contentDescription = null,
                        modifier = Modifier
                            .matchParentSize(),
                        contentScale = ContentScale.Fit
                    )
                    // The three weighted columns share the width in the ratio 0.2 : 0.7 : 0.1. For
                    // example, a 320 dp screen leaves 300 dp after the card padding, split into
                    // 60, 210 and 30 dp. Each column's own padding comes out of its share.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = Dimens.cardPadding)
                            .wrapContentHeight(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // The icon column keeps its 20% share even when iconResId and image are
                        // both null, which leaves an empty gap to the left of the text.
                        Column(
                            modifier = Modifier
                                .padding(horizontal = Dimens.contentHorizontalPadding)
                                .weight(.2f)
                                .align(Alignment.CenterVertically),
                            horizontalAlignment = Alignment.Start,
                        ) {
                            // Local drawable shown at 25 dp inside a 48 dp white circle. The test
                            // tag lets UI tests locate the circle.
                            iconResId?.let {
                                Box(
                                    modifier = Modifier
                                        .withTestTag("ic_background_circle")
                                        .size(48.dp)
                                        .clip(CircleShape)
                                        .background(Color.White),
                                    contentAlignment = Alignment.Center
                                ) {
                                    Image(
                                        painter = painterResource(it),
                                        contentDescription = null,
                                        modifier = Modifier
                                            .size(25.dp)
                                    )
                                }
                            }
                            // Remote image at the same 48 dp size. It is not inside the white
                            // circle, and if iconResId is also set it stacks below the icon.
                            image?.let {
                                RemoteImage(
                                    data = it,
                                    modifier = Modifier.size(48.dp)
                                )
                            }
                        }
                        // The text column takes the largest share. Title, body and button label
                        // stack from the top, and each one fills the column width, so long text
                        // wraps rather than widening the card.
                        Column(
                            modifier = Modifier
                                .padding(end = Dimens.contentHorizontalPadding)
                                .weight(.7f),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            Text(
                                text = title,
                                modifier = Modifier
                                    .padding(top = Dimens.titleTopPadding)
                                    .fillMaxWidth(),
                                color = AppColors.textColor,
                                fontSize = Dimens.titleFontSize,
                                fontWeight = FontWeight.Normal,
                                fontFamily = AppFonts.titleFontFamily,
                                lineHeight = Dimens.textLineHeight
                            )
                            Text(
                                text = body,
                                modifier = Modifier
                                    .padding(top = Dimens.textSpacing)
                                    .fillMaxWidth(),
                                color = AppColors.textColor,
                                fontSize = 11.sp,
                                fontWeight = FontWeight.Normal,
                                fontFamily = AppFonts.bodyFontFamily,
                                letterSpacing = -0.2.sp,
                                lineHeight = Dimens.textLineHeight
                            )
                            // Only this label, together with its padding, runs onButtonClick. It
                            // does not dismiss the card, so any closing is left to onButtonClick.
                            Text(
                                text = buttonLabel,
                                modifier = Modifier
                                    .padding(top = Dimens.textSpacing, bottom = Dimens.buttonBottomPadding)
                                    .clickableWithInteraction {
                                        onButtonClick()
                                    }
                                    .fillMaxWidth(),
                                color = AppColors.textColor,
                                fontSize = 13.sp,
                                fontWeight = FontWeight.ExtraBold,
                                fontFamily = AppFonts.bodyFontFamily,
                                lineHeight = 21.sp
                            )
                        }
                        // Close control in the narrow right-hand column, padded from the top and
                        // right edges of the card.
                        Column(
                            modifier = Modifier
                                .padding(top = Dimens.cardPadding, end = Dimens.cardPadding)
                                .width(40.dp)
                                .weight(.1f),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // The only image with a content description, so screen readers
                            // announce it as the close action. A tap on it calls the same
                            // onDismiss as a tap on the scrim.
                            Image(
                                painter = painterResource(R.drawable.close_x_circle),
                                contentDescription = stringResource(R.string.close),
                                modifier = Modifier
                                    .clickableWithInteraction {
                                        onDismiss()
                                    }
                            )
                        }
                    }
                }
            }
        }
    }
}
