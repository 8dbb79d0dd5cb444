/*
 * Renders a confirmation sheet for cancelling a subscription from a CancellationConfirmationData
 * value, with an overlay that shows a loading host while MessageManager has pending requests.
 * ConfirmationDialog connects the data's navigationChannel to the caller's dismiss callback. It
 * then stacks the content and the overlay in one Box and leaves the layout to ConfirmationContent.
 * ConfirmationContent draws a header, the title, the optional savings and benefits sections and
 * two buttons. The savings and benefits sections are skipped when their lists are empty. The close
 * icon and the cancel button both end in data.dismissDrawer(), while the keep button runs its own
 * supplied action.
 */
package com.telneto.bread.feature__subscriptions.screens.management.cancellation.confirmation

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

import com.telneto.bread.R
import com.telneto.bread.common.composables.layout.CtaButton
import com.telneto.bread.common.composables.layout.ButtonColors as CtaButtonType
import com.telneto.bread.common.composables.layout.IconSpacer
import com.telneto.bread.common.composables.layout.RemoteImage
import com.telneto.bread.common.composables.layout.SectionSpacer
import com.telneto.bread.common.composables.layout.TitleSpacer
import com.telneto.bread.common.composables.layout.ShowLoading as MessageHost
import com.telneto.bread.common.composables.managers.NetworkManager as MessageManager
import com.telneto.bread.feature__subscriptions.screens.management.cancellation.confirmation.CancellationConfirmationDrawerData as CancellationConfirmationData
import com.telneto.bread.feature__subscriptions.screens.management.cancellation.confirmation.DismissFunction as DismissListener
import com.telneto.bread.common.extensions.noRippleClickable

import app.orderui.ComposeUtils.CaptionText

import coil.util.k_2

import app.ui.text.StyledText

import theme.AppColors
import app.ui.typography.AppDimens
import theme.AppFonts

import app.ui.typography.AppTypography

/**
 * Entry composable for the sheet. The caller supplies the data and the listener that closes the
 * sheet. The handler is registered on the channel during composition, so it runs again on each
 * recomposition of this function.
 */
@Composable
fun ConfirmationDialog(data: CancellationConfirmationData, onDismiss: DismissListener) {
    val context = LocalContext.current

    // Every event on navigationChannel dismisses the dialog. The event value itself is ignored.
    data.navigationChannel.setHandler {
        onDismiss()
    }

    // wrapContentSize lets the outer Box take the content's size. The overlay Box below uses
    // matchParentSize, which does not add to the parent's measured size, so the overlay covers
    // exactly the content area and never enlarges it.
    Box(modifier = Modifier.wrapContentSize()) {
        ConfirmationContent(data)

        // Overlay for pending messages on top of the content
        Box(modifier = Modifier.matchParentSize()) {
            // The visibility is read from the pending requests on each recomposition, so the
            // spinner fades in only while a request is pending and fades out when the list empties.
            AnimatedVisibility(
                visible = MessageManager.pendingRequests.value.isNotEmpty(),
                enter = fadeIn(),
                exit = fadeOut(),
            ) {
                // The loading host is drawn inside the overlay's bounds, so it sits over the sheet
                // content and not over the whole screen.
                MessageHost()
            }
        }
    }
}

/**
 * Lays out the sheet body top to bottom. It reads only from data, and its only actions are
 * data.dismissDrawer() and the keep button's action.
 */
@Composable
fun ConfirmationContent(data: CancellationConfirmationData) {
    // clip comes before background so the rounded top corners also cut the background colour.
    // verticalScroll comes after padding, so the padding stays fixed and only the inner content
    // scrolls when the sheet is taller than the space it is given.
    Column(
        modifier = Modifier
            .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
            .background(AppColors.sheetBackground)
            .padding(horizontal = AppDimens.horizontalPadding, vertical = AppDimens.verticalPadding)
            .wrapContentSize()
            .verticalScroll(rememberScrollState()),
    ) {

        // Header with the close button and the logo
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = AppDimens.horizontalPadding,
                    top = AppDimens.horizontalPadding,
                    end = AppDimens.horizontalPadding,
                    bottom = AppDimens.headerBottomPadding,
                )
        ) {
            // The close icon and the cancel button both call data.dismissDrawer(), so they end the same
            // way.
            Image(
                painter = painterResource(R.drawable.close_x_grey_background),
                contentDescription = stringResource(R.string.close),
                modifier = Modifier
                    .noRippleClickable { data.dismissDrawer() }
                    .align(Alignment.TopEnd),
            )

            // The logo is aligned to the bottom of the header and shifted 16dp down. An offset
            // does not change layout size, so the logo reaches 16dp past the header's bottom edge
            // without pushing the title down. It is capped at 69dp high and fixed at 238dp wide.
            Image(
                painter = painterResource(R.drawable.cyrerix_torsadex_plus_img),
                contentDescription = stringResource(R.string.cyrerix_torsadex_plus_content_description),
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .offset(x = 0.dp, y = 16.dp)
                    .heightIn(max = 69.dp)
                    .width(238.dp),
            )
        }

        // data.title goes through k_2.R together with the current context before it is displayed.
        // The negative letter spacing of -0.2em and the 30sp line height set the tight display
        // style of the heading.
        StyledText(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = AppDimens.textHorizontalPadding),
            text = k_2.R(data.title, LocalContext.current),
            textAlign = TextAlign.Center,
            color = AppColors.textPrimary,
            fontFamily = AppFonts.display,
            fontWeight = FontWeight.Bold,
            fontSize = AppDimens.titleFontSize,
            lineHeight = 30.sp,
            letterSpacing = -0.2.em,
        )

        // This spacer always follows the title. The spacers at the end of the savings and benefits
        // blocks sit inside their if blocks, so a missing section adds no extra gap.
        SectionSpacer()

        // The bordered savings block is shown only when there is at least one saving. Its title,
        // row and trailing spacer are all skipped together.
        if (data.savings.isNotEmpty()) {
            Column(
                modifier = Modifier
                    .border(BorderStroke(1.dp, AppColors.divider), RoundedCornerShape(AppDimens.cornerRadius))
                    .padding(vertical = AppDimens.sectionPadding)
            ) {
                // savingsTitle is uppercased at render time, so the data can hold any case.
                StyledText(
                    modifier = Modifier.fillMaxWidth(),
                    text = data.savingsTitle.uppercase(),
                    textAlign = TextAlign.Center,
                    color = AppColors.textSecondary,
                    fontFamily = AppFonts.label,
                    fontWeight = FontWeight.SemiBold,
                    fontSize = AppDimens.labelFontSize,
                    lineHeight = 13.sp,
                    letterSpacing = 0.5.em,
                )

                TitleSpacer()

                // SpaceAround gives each item equal space on both sides. For example, with two
                // items and 120dp of spare width, the result is 30dp before the first item, 60dp
                // between the two and 30dp after the last.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.CenterHorizontally)
                        .padding(horizontal = AppDimens.textHorizontalPadding),
                    horizontalArrangement = Arrangement.SpaceAround,
                ) {
                    // The savings columns have no weight, so each one is as wide as its own text.
                    // The amount is shown exactly as the string it is given, and the label goes
                    // through k_2.R with the context.
                    for (item in data.savings) {
                        Column(
                            modifier = Modifier.align(Alignment.Top),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            // The test tags on this text and on the caption below are string
                            // identifiers that UI tests can use to find these nodes.
                            Text(
                                text = item.amount,
                                modifier = Modifier
                                    .testTag("account_summary_saving_amount")
                                    .wrapContentWidth()
                                    .wrapContentHeight(),
                                color = AppColors.textPrimary,
                                fontSize = 24.sp,
                                fontWeight = FontWeight.SemiBold,
                                fontFamily = AppFonts.body,
                            )

                            CaptionText(
                                text = k_2.R(item.label, LocalContext.current),
                                modifier = Modifier.testTag("sip_club_saving"),
                            )
                        }
                    }
                }
            }

            SectionSpacer()
        }

        // This block follows the same pattern as savings. The benefits block and its trailing
        // spacer appear only when the list is non-empty.
        if (data.benefits.isNotEmpty()) {
            Column(
                modifier = Modifier
                    .border(BorderStroke(1.dp, AppColors.divider), RoundedCornerShape(AppDimens.cornerRadius))
                    .padding(vertical = AppDimens.sectionPadding)
            ) {
                StyledText(
                    modifier = Modifier.fillMaxWidth(),
                    text = data.benefitsTitle.uppercase(),
                    textAlign = TextAlign.Center,
                    color = AppColors.textSecondary,
                    fontFamily = AppFonts.label,
                    fontWeight = FontWeight.SemiBold,
                    fontSize = AppDimens.labelFontSize,
                    lineHeight = 13.sp,
                    letterSpacing = 0.5.em,
                )

                TitleSpacer()

                // Every benefit column has weight 1f, so together the columns use the full row
                // width and SpaceEvenly has no spare width left to spread. For example, three
                // benefits in a 300dp row get 100dp each.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.CenterHorizontally)
                        .padding(horizontal = AppDimens.textHorizontalPadding),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                ) {
                    for (item in data.benefits) {
                        Column(
                            modifier = Modifier
                                .align(Alignment.Top)
                                .weight(1f),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            // The image is drawn only when imageKey is not null. The spacer after
                            // it is always added. Because the columns align to the top, a benefit
                            // without an image shows its name 28dp higher than one with an image.
                            item.imageKey?.let { image ->
                                RemoteImage(
                                    data = image,
                                    modifier = Modifier.size(28.dp),
                                    contentScale = ContentScale.Fit,
                                )
                            }

                            IconSpacer()

                            // The benefit name is centred within its equal-width column and wraps
                            // inside it.
                            Text(
                                text = item.name,
                                modifier = Modifier.testTag("sip_club_benefit_name"),
                                textAlign = TextAlign.Center,
                                style = AppTypography.caption,
                            )
                        }
                    }
                }
            }

            SectionSpacer()
        }

        // This column holds the two action buttons, centred horizontally. The cancel button comes
        // first and carries bottom padding that separates it from the keep button.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = AppDimens.horizontalPadding, vertical = AppDimens.horizontalPadding),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // isLoading is fixed at false, so this button never shows its own loading state.
            // Progress appears only through the overlay in ConfirmationDialog. Tapping it closes
            // the sheet through dismissDrawer().
            CtaButton(
                modifier = Modifier.padding(bottom = AppDimens.sectionPadding),
                text = data.cancelSubscriptionButton.label,
                onClick = {
                    data.dismissDrawer()
                },
                isLoading = false,
            )

            // The keep button runs the supplied handler directly. It does not call dismissDrawer() here.
            CtaButton(
                text = data.keepSubscriptionButton.label,
                onClick = data.keepSubscriptionButton.action,
                isLoading = false,
                type = CtaButtonType.SmallSecondaryButtonCta,
            )
        }
    }
}
