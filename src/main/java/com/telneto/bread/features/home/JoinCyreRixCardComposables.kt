/*
 * Shows a join-rewards card in a Material modal bottom sheet whose state the caller owns.
 * JoinCyreRixSheet wraps JoinCyreRixCardContent and supplies its callbacks, which hide the sheet
 * through a remembered coroutine scope, call join for the primary button and log a learn-more
 * event for the secondary link. The content stacks a gray backdrop, an optional image, buttons
 * built only from non-null CTA texts, and a close icon. Each CTA runs its own callback and then
 * onDismiss, so a CTA tap launches a hide from both.
 */
package com.telneto.bread.features.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import com.telneto.bread.R
import com.telneto.bread.common.composables.layout.ButtonMyPrimary
import com.telneto.bread.common.composables.layout.ButtonStyle
import com.telneto.bread.common.composables.layout.renderImageOrFallback
import com.telneto.bread.common.extensions.noRippleClickable
import com.telneto.bread.common.models.home.JoinCyreRixCardData
import com.telneto.bread.features.cart.rewards.RewardsCartViewModel
import kotlinx.coroutines.launch
import theme.Dimens
import theme.PaneraColors
import theme.AppFonts as PaneraFonts

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun JoinCyreRixSheet(
    state: ModalBottomSheetState,
    rewardsViewModel: RewardsCartViewModel,
    data: JoinCyreRixCardData,
    join: () -> Unit,
) {
    // ModalBottomSheetState.hide is a suspend call, so it needs a scope; this one is tied to the
    // composition and is cancelled when the sheet leaves it.
    val coroutineScope = rememberCoroutineScope()

    // The hide is launched rather than awaited, so a caller such as the primary button runs join
    // right away, before the sheet has finished closing.
    fun hideBottomSheet() {
        coroutineScope.launch {
            state.hide()
        }
    }

    // Logs the learnMore overlay event before starting the hide; unlike the primary path, it never
    // calls join.
    fun onLearnMoreClick() {
        rewardsViewModel.trackRewardsOverlay("HomeActivity", "homescreen_learnMore")
        coroutineScope.launch {
            state.hide()
        }
    }

    // Content is empty, so the layout is only the sheet, and its visibility follows state; the
    // primary callback hides first, then calls join.
    ModalBottomSheetLayout(
        sheetContent = {
            JoinCyreRixCardContent(
                data = data,
                onPrimaryButtonClick = {
                    hideBottomSheet()
                    join.invoke()
                },
                onDismiss = {
                    hideBottomSheet()
                },
                onSecondaryButtonClick = {
                    onLearnMoreClick()
                }
            )
        },
        sheetState = state,
        content = {}
    )
}

@Composable
fun JoinCyreRixCardContent(
    data: JoinCyreRixCardData,
    onPrimaryButtonClick: () -> Unit,
    onDismiss: () -> Unit,
    onSecondaryButtonClick: () -> Unit,
) {
    // Box draws its children in order, so the close icon, added last, sits above the image and the
    // buttons.
    Box(modifier = Modifier.fillMaxSize().background(Color.Gray, RectangleShape)) {
        // If either joinCyreRixCard or learnMoreDrawer is null, only the backdrop and the close
        // icon appear.
        data.joinCyreRixCard?.learnMoreDrawer?.run {
            // The image appears only when learnMoreImageData is set; ContentScale.Fit keeps its
            // aspect ratio, and the accent background fills any space the image leaves.
            data.learnMoreImageData?.let { image ->
                image.renderImageOrFallback(
                    Modifier.fillMaxSize().background(PaneraColors.accent, RectangleShape),
                    ContentScale.Fit
                )
            }

            // CTAs overlay the bottom of the image
            Column(modifier = Modifier.fillMaxWidth().align(Alignment.BottomCenter)) {
                // The primary button appears only when primaryCTAText is non-null; fillMaxWidth
                // followed by wrapContentWidth keeps the button at its natural width, centered
                // across the full row.
                primaryCTAText?.let { ctaText ->
                    ButtonMyPrimary(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentWidth()
                            .align(Alignment.CenterHorizontally)
                            .padding(horizontal = Dimens.contentPadding, vertical = Dimens.buttonPadding),
                        ctaText = ctaText,
                        onClick = {
                            onPrimaryButtonClick()
                            onDismiss()
                        },
                        style = ButtonStyle.GreenWhite
                    )
                }

                // The secondary link appears only when secondaryCTAText is non-null; the click
                // offset is ignored, so a tap anywhere on the text runs the secondary callback and
                // then onDismiss.
                secondaryCTAText?.let { ctaText ->
                    ClickableText(
                        text = buildAnnotatedString { append(ctaText) },
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                            .padding(0.dp, 0.dp, 0.dp, Dimens.contentPadding),
                        style = TextStyle(
                            color = PaneraColors.accent,
                            fontSize = Dimens.bodyTextSize,
                            fontWeight = FontWeight.W600,
                            fontFamily = PaneraFonts.bodyFontFamily,
                            textDecoration = TextDecoration.Underline,
                            lineHeight = Dimens.bodyLineHeight
                        ),
                        onClick = {
                            onSecondaryButtonClick()
                            onDismiss()
                        }
                    )
                }
            }
        }

        // The close icon is drawn even when the card or drawer data is missing, so the sheet can
        // always be dismissed; noRippleClickable gives the tap no ripple.
        Image(
            painter = painterResource(R.drawable.close_light),
            contentDescription = stringResource(R.string.close),
            modifier = Modifier
                .noRippleClickable { onDismiss() }
                .size(25.dp)
                .align(Alignment.TopStart)
        )
    }
}
