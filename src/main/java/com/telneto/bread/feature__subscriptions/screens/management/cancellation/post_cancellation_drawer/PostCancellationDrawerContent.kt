/*
 * Renders the bottom drawer shown after a subscription is cancelled, built from one
 * PostCancellationDrawerData object that every composable here reads from and writes back to.
 * PostCancellationDrawer wraps PostCancellationDrawerContent in a ContentBox, and the content
 * stacks a scrollable area above a fixed footer with the submit button. The scrollable area holds
 * the close button, brand title, illustrated header, rating card, an optional reasons card and a
 * comment card. Input flows straight into data: star taps into data.rating, typing into
 * data.comment, reason taps into each reason's onSelect, and closing and submitting call
 * data.dismissDrawer and data.submitButton.action. Whether submit is enabled is read from
 * data.shouldEnableSubmitButton, not worked out here.
 */
package com.telneto.bread.feature__subscriptions.screens.management.cancellation.post_cancellation_drawer

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable as customClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.outlined.Star
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import coil.util.k_2
import com.telneto.bread.R
import com.telneto.bread.common.composables.layout.ContentBox
import com.telneto.bread.common.composables.layout.VerticalSpacer as DefaultSpacer
import com.telneto.bread.common.composables.layout.PrimaryButton
import com.telneto.bread.common.extensions.withTestTag
import theme.Colors
import theme.Dimens
import app.theme.TextStyles

/**
 * Shows a free-text comment field in a card. The field displays data.comment.value and writes
 * every edit back to it, so data.comment is the only holder of the typed text.
 */
@Composable
fun FeedbackSection(
    data: PostCancellationDrawerData
) {
    Card(
        modifier = Modifier.padding(horizontal = Dimens.contentPadding, vertical = Dimens.cardVerticalPadding),
        shape = RoundedCornerShape(10.dp),
        elevation = 18.dp
    ) {
        OutlinedTextField(
            value = data.comment.value,
            onValueChange = { data.comment.value = it },
            modifier = Modifier
                .fillMaxWidth()
                .padding(Dimens.contentPadding)
        )
    }
}

@Composable
fun PostCancellationDrawer(
    data: PostCancellationDrawerData,
    onDismiss: DismissDrawerFunction
) {
    // The drawer closes through data.dismissDrawer, which its view model was given.
    ContentBox(
        content = {
            PostCancellationDrawerContent(data)
        }
    )
}

/**
 * The ExperimentalComposeUiApi opt-in is needed for invisibleToUser, which hides the visible
 * header texts from accessibility services below.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
internal fun PostCancellationDrawerContent(
    data: PostCancellationDrawerData
) {
    // The context is passed to every k_2.R call below, whose results are used as displayed text
    // and accessibility descriptions.
    val context = LocalContext.current
    // Only the top corners are rounded, to 16dp, and the background is applied after the clip so
    // the fill follows that shape. The two child columns split the height this column is given
    // 0.85 to 0.15, so the scrolling part gets 85% and the footer 15%.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(
                RoundedCornerShape(
                    topStart = 16.dp,
                    topEnd = 16.dp,
                )
            )
            .background(Colors.sheetBackground)
    ) {
        // Scrollable part: header, survey cards
        Column(
            modifier = Modifier
                .weight(0.85f, true)
                .verticalScroll(rememberScrollState())
        ) {
            DefaultSpacer()
            // The three row weights sum to 1.1, so the title column gets 0.8/1.1, about 73% of the
            // row width, and the leading spacer and close-icon column about 14% each; the equal
            // side weights keep the title centred.
            Row(
                modifier = Modifier.padding(Dimens.headerPadding)
            ) {
                Spacer(modifier = Modifier.weight(0.15f))
                Column(
                    modifier = Modifier.weight(0.8f)
                ) {
                    Text(
                        text = stringResource(R.string.my_telneto_torsadex_trademark),
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                        style = TextStyles.brandTitle
                    )
                }
                Column(
                    modifier = Modifier.weight(0.15f)
                ) {
                    // The clickable modifier comes before padding and size, so the touch target
                    // spans the 10dp icon plus its end padding. Tapping only calls
                    // data.dismissDrawer.
                    Image(
                        painter = painterResource(R.drawable.close_green),
                        contentDescription = stringResource(R.string.close),
                        modifier = Modifier
                            .customClickable {
                                data.dismissDrawer()
                            }
                            .padding(end = Dimens.closeIconPadding)
                            .size(10.dp)
                            .align(Alignment.CenterHorizontally)
                            .withTestTag("close_button")
                    )
                }
            }
            // The header's spoken description comes from its own field, data.headerAdaText, not
            // from the visible header texts.
            val headerContentDescription = k_2.R(data.headerAdaText, context)
            // The header is read out as a single element with its own description
            Box(
                modifier = Modifier.semantics(mergeDescendants = true) {
                    contentDescription = headerContentDescription
                }
            ) {
                // The background image fills the width and scales its height to match; the texts
                // and the stars graphic are drawn over it in the same Box.
                Image(
                    painter = painterResource(R.drawable.sip_club_cancellation_background),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    contentScale = ContentScale.FillWidth
                )
                // invisibleToUser keeps these texts out of accessibility, so only headerAdaText is
                // read for the header; the two images have null descriptions, so they add nothing
                // either.
                Column(
                    modifier = Modifier
                        .padding(Dimens.titlePadding)
                        .semantics {
                            invisibleToUser()
                        }
                ) {
                    Text(
                        text = k_2.R(data.headerText, context),
                        modifier = Modifier.padding(bottom = Dimens.contentPadding),
                        style = TextStyles.headerTitle
                    )
                    // The description is fixed at 228dp wide, so longer text wraps onto more lines
                    // rather than widening.
                    Text(
                        text = k_2.R(data.headerDescription, context),
                        modifier = Modifier.width(228.dp),
                        style = TextStyles.headerSubtitle
                    )
                }
                // The stars graphic is pinned to the header's bottom-end corner, inset 14dp from
                // the end.
                Box(
                    modifier = Modifier
                        .padding(end = 14.dp, bottom = Dimens.starsBottomPadding)
                        .align(Alignment.BottomEnd)
                ) {
                    Image(
                        painter = painterResource(R.drawable.ico_sip_club_stars),
                        contentDescription = null,
                        modifier = Modifier.size(102.dp, 76.dp)
                    )
                }
            }
            DefaultSpacer()
            RatingSection(data)
            // The reasons card is left out entirely when data.reasons is empty, so no empty card
            // appears.
            if (data.reasons.value.isNotEmpty()) {
                ReasonsSection(data)
            }
            FeedbackSection(data)
        }
        // The footer sits outside the scrolling column, so the submit button stays in place while
        // the survey content scrolls.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(0.15f, true)
                .padding(Dimens.contentPadding),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The label and the enabled flag are read from data on each composition; the button
            // itself never decides when it may be pressed.
            val submitText = k_2.R(data.submitButton.label, context)
            val isSubmitEnabled = data.shouldEnableSubmitButton.value
            PrimaryButton(
                modifier = Modifier
                    .withTestTag("submit_button")
                    .semantics {
                        // The accessibility description is the same label, produced by a second
                        // k_2.R call.
                        contentDescription = k_2.R(data.submitButton.label, context)
                    },
                text = submitText,
                onClick = {
                    data.submitButton.action()
                },
                enabled = isSubmitEnabled
            )
        }
    }
}

/**
 * Draws maxRating star buttons numbered from 1, and a star is filled when its number is at most
 * rating. For example, rating 3 with the default maxRating 5 gives three filled stars then two
 * outlined ones, rating 0 gives all outlined, and a rating above maxRating fills them all. Tapping
 * star n reports n, so a tap never reports less than 1. A maxRating below 1 makes the range empty
 * and draws no stars.
 */
@Composable
private fun RatingBar(
    modifier: Modifier,
    rating: Int,
    maxRating: Int = 5,
    onRatingSelected: (Int) -> Unit
) {
    Row(modifier = modifier) {
        for (index in 1..maxRating) {
            IconButton(
                onClick = {
                    onRatingSelected(index)
                }
            ) {
                Icon(
                    imageVector = if (index <= rating) Icons.Filled.Star else Icons.Outlined.Star,
                    contentDescription = null
                )
            }
        }
    }
}

/**
 * A tap stores the new value in data.rating before calling data.refreshRatingsSection, so that
 * call runs with the new rating already in place. The bar reads data.rating.value for its rating,
 * so the filled count follows the stored value.
 */
@Composable
fun RatingSection(
    data: PostCancellationDrawerData
) {
    Card(
        modifier = Modifier.padding(horizontal = Dimens.contentPadding, vertical = Dimens.cardVerticalPadding),
        shape = RoundedCornerShape(10.dp),
        elevation = 18.dp
    ) {
        RatingBar(
            modifier = Modifier.padding(Dimens.contentPadding),
            rating = data.rating.value,
            onRatingSelected = {
                data.rating.value = it
                data.refreshRatingsSection()
            }
        )
    }
}

/**
 * Lists each reason's title as tappable text in one card. A tap calls that reason's own onSelect,
 * and this composable keeps no selection state.
 */
@Composable
fun ReasonsSection(
    data: PostCancellationDrawerData
) {
    Card(
        modifier = Modifier.padding(horizontal = Dimens.contentPadding, vertical = Dimens.cardVerticalPadding),
        shape = RoundedCornerShape(10.dp),
        elevation = 18.dp
    ) {
        val context = LocalContext.current
        Column(
            modifier = Modifier.padding(Dimens.contentPadding)
        ) {
            // Reasons are shown in list order; tapping one selects it.
            data.reasons.value.forEach { reason ->
                Text(
                    text = reason.title,
                    modifier = Modifier.customClickable { reason.onSelect() }
                )
            }
        }
    }
}
