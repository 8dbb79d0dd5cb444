/*
 * Renders the home rewards area in Compose. RewardsContent picks a path: a UserRewardsBanner with
 * showRewards set goes to RewardsListSection, and any other state goes to GuestRewardsBanner.
 * GuestRewardsBanner builds a title, a learn-more link, a banner image with a sign-up button and a
 * sign-in link from the join card data. RewardsListSection first hands its callbacks to the
 * RewardsActions object, then asks it to select, filter and sort rewards and challenges, and lays
 * out the points card, the rewards list and a challenges row. The smaller title, badge, header and
 * explore-row composables are building blocks that take their strings, tints and spacing from
 * resources and the theme.
 */
package com.telneto.bread.features.home.rewards

import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import com.adobe.marketing.mobile.internal.util.A
import com.adobe.marketing.mobile.internal.util.g
import com.telneto.bread.R
import com.telneto.bread.com.telneto.bread.features.home.rewards.ChallengeData
import com.telneto.bread.common.composables.layout.ButtonWithStyle
import com.telneto.bread.common.composables.layout.AsyncImageData
import com.telneto.bread.common.composables.layout.ButtonStyle
import com.telneto.bread.common.composables.layout.VerticalSpacer as ColumnSpacer
import com.telneto.bread.common.composables.layout.RemoteImage
import com.telneto.bread.common.composables.layout.HorizontalSpacer as RowSpacer
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.extensions.addTestTag
import com.telneto.bread.common.extensions.noRippleClickable
import com.telneto.bread.features.cart.rewards.CartRewardData
import com.telneto.bread.features.cart.rewards.RewardItem
import com.telneto.bread.features.cart.rewards.RewardsActions
import com.telneto.bread.features.home.JoinCardBase
import com.telneto.bread.features.home.OpenCtaClickReference
import com.telneto.bread.features.home.UserRewardsBanner
import com.telneto.bread.views.mypanerapoints.PointsCard
import com.telneto.bread.views.mypanerapoints.toPointsCardData
import theme.accentColor
import theme.bannerBottomPadding
import theme.itemSpacing
import theme.linkFontFamily
import theme.linkFontSize
import theme.linkLineHeight
import theme.onAccentColor
import theme.pointsSectionBackground
import theme.sectionBottomPadding
import theme.sectionPadding
import theme.signUpButtonWidth
import theme.titleFontFamily
import theme.titleFontSize
import theme.titleLineHeight
import app.theme.TextStyles

/**
 * Guest rewards banner: shows the join card title, image and the learn-more, sign-up and sign-in actions.
 */
@Composable
fun GuestRewardsBanner(
    viewState: JoinCardBase,
    onLearnMoreClick: () -> Unit,
    onSignInClick: () -> Unit,
    onSignUpClick: () -> Unit,
) {
    // The whole banner depends on cardData: if it is null, or its cardImageData is null, nothing
    // is emitted, even when the title or action texts exist.
    val joinCyreRixCardData = viewState.cardData
    val joinImage = joinCyreRixCardData?.cardImageData
    if (joinImage != null) {
        Column(
            modifier = Modifier,
        ) {
            // Header row with the title at the start and the learn-more link at the end.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(Alignment.CenterVertically)
                    .addTestTag("guest_rewards_banner")
                    .padding(horizontal = 16.dp, vertical = 4.dp),
            ) {
                val content1 = joinCyreRixCardData?.joinCyreRixCard?.titleText
                if (content1 != null) {
                    Text(
                        text = content1,
                        color = Color.Black,
                        fontSize = titleFontSize,
                        fontWeight = FontWeight.Bold,
                        fontFamily = titleFontFamily,
                        lineHeight = titleLineHeight,
                    )
                }
                // Weight 1f takes all the width the title leaves, so the link is pushed to the far
                // right; with no title, the link still sits at the right.
                Spacer(modifier = Modifier.weight(1f))
                val learnMoreText = joinCyreRixCardData?.joinCyreRixCard?.learnMoreActionText
                if (learnMoreText != null) {
                    // The text is wrapped in an AnnotatedString only to fit ClickableText, and the
                    // click offset is ignored, so any tap on the text calls onLearnMoreClick;
                    // Alignment.Bottom places it at the bottom edge of the row rather than the
                    // top.
                    ClickableText(
                        text = buildAnnotatedString { append(learnMoreText) },
                        modifier = Modifier.align(Alignment.Bottom),
                        style = TextStyle(
                            color = accentColor,
                            fontSize = linkFontSize,
                            fontWeight = FontWeight.Medium,
                            fontFamily = linkFontFamily,
                            textDecoration = TextDecoration.Underline,
                            lineHeight = linkLineHeight,
                        ),
                        onClick = { onLearnMoreClick() },
                    )
                }
            }
            // The image and the sign-up button share a Box, so the button is drawn over the image
            // rather than below it.
            Box(modifier = Modifier) {
                val adaMessage = joinCyreRixCardData?.joinCyreRixCard?.adaMessage
                // Both the image and the sign-up button depend on adaMessage being non-null,
                // though its text is not displayed; without it the Box stays empty and no sign-up
                // button appears.
                if (adaMessage != null) {
                    // The aspect ratio 3.71875 sets the height from the width: on a 360 dp wide
                    // screen the image is about 96.8 dp tall, and the accent background is drawn
                    // behind it over that area.
                    RemoteImage(
                        joinImage,
                        Modifier
                            .fillMaxWidth()
                            .aspectRatio(3.71875f)
                            .background(accentColor),
                    )
                    // Width comes from the theme and height wraps the content; CenterEnd puts the
                    // button at the right edge of the image, centred vertically.
                    ButtonWithStyle(
                        modifier = Modifier
                            .width(signUpButtonWidth)
                            .wrapContentHeight()
                            .align(Alignment.CenterEnd),
                        text = stringResource(R.string.appbar_sign_up),
                        onClick = onSignUpClick,
                        colors = ButtonStyle.GreenWhite,
                    )
                }
            }
            // The sign-in link is centred below the image with 8 dp above and below it, and it is
            // left out when signInActionText is null.
            val signInText = joinCyreRixCardData?.joinCyreRixCard?.signInActionText
            if (signInText != null) {
                ClickableText(
                    text = buildAnnotatedString { append(signInText) },
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(horizontal = 0.dp, vertical = 8.dp),
                    style = TextStyle(
                        color = accentColor,
                        fontSize = linkFontSize,
                        fontWeight = FontWeight.Medium,
                        fontFamily = linkFontFamily,
                        textDecoration = TextDecoration.Underline,
                        lineHeight = linkLineHeight,
                    ),
                    onClick = { onSignInClick() },
                )
            }
        }
    }
}

/**
 * Rewards content: shows user rewards, or the guest banner otherwise.
 */
@Composable
fun RewardsContent(
    viewState: JoinCardBase,
    showRewards: Boolean,
    showChallenges: Boolean,
    viewModel: RewardsActions,
    onLearnMore: () -> Unit,
    onSignIn: () -> Unit,
    onSignUp: () -> Unit,
    onExplore: () -> Unit,
    onChallenge: () -> Unit,
    onReward: () -> Unit,
    onRewardsTab: () -> Unit,
    onRewardSelected: (RewardItem) -> Unit,
    onRewardRemoved: (String) -> Unit,
    onRewardStoreCtaClick: OpenCtaClickReference,
) {
    // Both conditions are needed: a UserRewardsBanner with showRewards false falls to the guest
    // banner instead. The smart cast lets viewState be passed as a UserRewardsBanner only in this
    // branch.
    if (viewState is UserRewardsBanner && showRewards) {
        RewardsListSection(
            viewState = viewState,
            showChallenges = showChallenges,
            cartRewardsViewModel = viewModel,
            onExplore = onExplore,
            onChallenge = onChallenge,
            onRewardRemoved = onRewardRemoved,
            onReward = onReward,
            onRewardsTab = onRewardsTab,
            onRewardSelected = onRewardSelected,
            onRewardStoreCtaClick = onRewardStoreCtaClick,
        )
    } else {
        // Any JoinCardBase that is not a UserRewardsBanner ends up here as well. The explore,
        // challenge, reward and reward-store callbacks are not used on this path.
        GuestRewardsBanner(
            viewState = viewState,
            onLearnMoreClick = onLearnMore,
            onSignInClick = onSignIn,
            onSignUpClick = onSignUp,
        )
    }
}

/**
 * Title for the challenges section.
 */
@Composable
fun MyChallengesTitle() {
    // The text comes from a string resource, so it follows the app's locale resources.
    Text(text = stringResource(R.string.my_challenges), style = TextStyles.sectionTitle)
}

/**
 * Shows the count of available rewards in a circular badge.
 */
@Composable
fun RewardsCount(numberOfRewards: String) {
    // The circle is a fixed 19 dp whatever the text length. Clip comes before background, so the
    // accent fill is circular rather than square.
    Box(
        modifier = Modifier
            .size(19.dp)
            .clip(CircleShape)
            .background(accentColor),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = numberOfRewards,
            modifier = Modifier.wrapContentSize(),
            color = onAccentColor,
            style = TextStyles.rewardCount,
        )
    }
}

/**
 * Header for available rewards with an explore action.
 */
@Composable
fun AvailableRewardsHeader(numberOfRewards: String, onExploreClick: () -> Unit) {
    // Two sibling Rows are emitted with no wrapping layout, so the caller's container decides how
    // they are arranged.
    Row(
        modifier = Modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        RewardsCount(numberOfRewards)
        Text(
            text = stringResource(R.string.available_rewards),
            modifier = Modifier.padding(start = itemSpacing),
            color = accentColor,
            style = TextStyles.label,
        )
    }
    // noRippleClickable makes the whole explore row the tap target for onExploreClick.
    Row(
        modifier = Modifier.noRippleClickable(onClick = { onExploreClick() }),
    ) {
        Text(
            text = stringResource(R.string.explore_all),
            modifier = Modifier.padding(end = itemSpacing),
            color = accentColor,
            style = TextStyles.linkLabel,
        )
        // The caret is decorative: a null contentDescription and cleared semantics keep it out of
        // accessibility, so the explore_all text serves as the label. The tint recolours the
        // drawable to the accent colour.
        Image(
            painter = painterResource(R.drawable.right_caret_rebrand),
            contentDescription = null,
            modifier = Modifier
                .size(13.dp)
                .align(Alignment.CenterVertically)
                .clearAndSetSemantics { },
            colorFilter = ColorFilter.tint(accentColor),
        )
    }
}

/** [AvailableRewardsHeader] in the compiled form (the composer and flags are the stand-in's to ignore). */
@Composable
fun AvailableRewardsHeader(numberOfRewards: String, onExploreClick: () -> Unit, composer: Composer?, changed: Int) =
    AvailableRewardsHeader(numberOfRewards, onExploreClick)

/**
 * Rewards and offers title followed by the explore row with a caret.
 */
@Composable
fun ExploreRewardsRow(onExploreClick: () -> Unit) {
    // The title and the explore row are also emitted as siblings, so the caller's layout places
    // them.
    MyRewardsAndOffersTitle()
    Row(
        modifier = Modifier.noRippleClickable(onClick = { onExploreClick() }),
    ) {
        Text(text = stringResource(R.string.explore), style = TextStyles.label)
        RowSpacer()
        // Unlike the header's caret, this one has a content description and no tint, so
        // accessibility services read it and it keeps the drawable's own colours.
        Image(
            painter = painterResource(R.drawable.right_caret_rebrand),
            contentDescription = "explore_rewards_right_caret_icon",
            modifier = Modifier
                .size(13.dp)
                .align(Alignment.CenterVertically),
        )
    }
}

/**
 * Title for my rewards and offers.
 */
@Composable
fun MyRewardsAndOffersTitle() {
    Text(
        text = stringResource(R.string.my_rewards_and_offers),
        style = TextStyles.sectionTitle
    )
}

/**
 * Signed-in rewards section: points card, rewards list and challenges.
 */
@Composable
fun RewardsListSection(
    viewState: UserRewardsBanner,
    showChallenges: Boolean,
    cartRewardsViewModel: RewardsActions,
    onExplore: () -> Unit,
    onChallenge: () -> Unit,
    onRewardRemoved: (String) -> Unit,
    onReward: () -> Unit,
    onRewardsTab: () -> Unit,
    onRewardSelected: (RewardItem) -> Unit,
    onRewardStoreCtaClick: OpenCtaClickReference,
) {
    // This runs on every recomposition, before the select, filter and sort calls below, so
    // RewardsActions holds the lambdas from the latest composition of this caller.
    cartRewardsViewModel.setCallbacks { callbacks ->
        callbacks.onRewardRemoved = onRewardRemoved
        callbacks.onExplore = onExplore
        callbacks.onChallenge = onChallenge
        callbacks.onRewardsTab = onRewardsTab
        callbacks.onRewardSelected = onRewardSelected
        callbacks.onReward = onReward
    }
    // What selectRewards does with a null rewards list or the false flag is decided inside
    // RewardsActions; its result is what gets extended and sorted here.
    val rewards = cartRewardsViewModel.selectRewards(viewState.rewards?.rewards, false)
    // Without the points card, a placeholder entry is appended before sorting.
    val rewardsList = (
        if (!viewState.isEnabled) {
            // When isEnabled is false, one CartRewardData is added with empty texts, an empty
            // image Uri, a zero value, no-op callbacks and null extras. This keeps rewardsList
            // non-empty even if selectRewards returned nothing, so the list section below is still
            // drawn.
            rewards + CartRewardData(
                StringResource(""),
                StringResource(""),
                AsyncImageData(Uri.parse(""), ""),
                StringResource(""),
                false,
                0L,
                {},
                {},
                onRewardDescriptionPress = {},
                isLoading = false,
                isRewardsChoice = false,
                swapReward = {},
                ctaText = null,
                ctaContentDescription = null,
                ctaClickLabel = null,
                ctaTap = null,
                promoCode = null,
                type = null,
                highlightedSubcopy = null,
                trailingSubCopy = null,
                badgeText = null,
                badgeTextColor = null,
                badgeBackgroundColor = null,
                offerDetailsData = null,
                classificationType = null,
                isBonusPointsOffer = false,
                isEnabled = true,
            )
        } else {
            // When isEnabled is true, the selected rewards are used as they are and may be empty.
            // Both branches are then sorted with CartItemDescendingComparator, so the added
            // entry's position depends on the comparator, not on being appended last.
            rewards
        }
        ).sortedWith(CartItemDescendingComparator())
    // Challenges and pending challenges go through different RewardsActions calls (filter and
    // sort), and filterIsInstance drops any entry that is not ChallengeData.
    val challenges = cartRewardsViewModel.filterRewards(viewState.rewards?.challenges).filterIsInstance<ChallengeData>()
    val pendingChallenges = cartRewardsViewModel.sortRewards(viewState.rewards?.pendingChallenges).filterIsInstance<ChallengeData>()
    // This is null when viewState.rewards is null, and in that case the PointsCard below is
    // hidden.
    val pointsCardData = viewState.rewards?.toPointsCardData()
    if (rewardsList.isNotEmpty() || viewState.isEnabled) {
        // When enabled, the section gets the points background and sectionPadding below it;
        // otherwise there is no background and sectionBottomPadding is used below.
        Column(
            modifier = if (viewState.isEnabled) {
                Modifier
                    .background(pointsSectionBackground)
                    .padding(bottom = sectionPadding)
            } else {
                Modifier.padding(bottom = sectionBottomPadding)
            }
        ) {
            // The card needs both the enabled flag and the derived points data. The spacer is
            // added only after the card, so nothing pushes the list down when no card is shown.
            if (viewState.isEnabled && pointsCardData != null) {
                // A tap on the reward-store CTA calls onRewardStoreCtaClick with no arguments.
                PointsCard(
                    pointsCardData,
                    viewState.expiringPointsModalData,
                    { onRewardStoreCtaClick() },
                )
                ColumnSpacer()
            }
            // The list is skipped when the section is enabled but no rewards were selected, which
            // leaves only the points card.
            if (rewardsList.isNotEmpty()) {
                A(
                    rewardsList,
                    onExplore,
                    viewState,
                    cartRewardsViewModel.rewardsState,
                )
            }
        }
    }
    // Challenges are drawn after the rewards section and independently of it, whenever
    // showChallenges is set and either list has entries.
    if (showChallenges) {
        if (challenges.isNotEmpty() || pendingChallenges.isNotEmpty()) {
            Column(modifier = Modifier.padding(bottom = sectionBottomPadding)) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .addTestTag("challenges_banner")
                        .padding(start = sectionPadding, end = sectionPadding, bottom = bannerBottomPadding),
                    horizontalArrangement = Arrangement.SpaceBetween,
                ) {
                    // SpaceBetween puts the title and the explore action at opposite ends of the
                    // row.
                    MyChallengesTitle()
                    Row(
                        modifier = Modifier.noRippleClickable(onClick = { onChallenge() }),
                    ) {
                        Text(text = stringResource(R.string.explore), style = TextStyles.label)
                        RowSpacer()
                        Image(
                            painter = painterResource(R.drawable.right_caret_rebrand),
                            contentDescription = "explore_challenges_right_caret_icon",
                            modifier = Modifier
                                .size(13.dp)
                                .align(Alignment.CenterVertically),
                        )
                    }
                }
                // One active challenge with no pending ones is drawn directly with the true flag
                // and recorded through updateRewardsMap under Active Challenge View. For example,
                // one challenge with zero pending takes this path, while one challenge plus one
                // pending goes to the row.
                if (challenges.size == 1 && pendingChallenges.isEmpty()) {
                    g(challenges.first(), cartRewardsViewModel::updateRewardsMap, true)
                    // Keyed on Unit, the effect runs once when this branch enters composition and
                    // not on recomposition. If the single challenge changes while there is still
                    // only one, it does not run again.
                    LaunchedEffect(Unit) {
                        cartRewardsViewModel.updateRewardsMap("Active Challenge View", challenges.first().analyticsAttributes())
                    }
                } else {
                    // A horizontal list with a fixed 220 dp height. It covers every other case:
                    // any pending challenges, or an active count other than one.
                    LazyRow(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(220.dp),
                        contentPadding = PaddingValues(vertical = itemSpacing),
                    ) {
                        // Pending challenges come first, then active ones. Each is drawn with the
                        // false flag, and this branch records no view event of its own.
                        items(pendingChallenges) { challenge ->
                            g(challenge, cartRewardsViewModel::updateRewardsMap, false)
                        }
                        items(challenges) { challenge ->
                            g(challenge, cartRewardsViewModel::updateRewardsMap, false)
                        }
                    }
                }
            }
        }
    }
}
