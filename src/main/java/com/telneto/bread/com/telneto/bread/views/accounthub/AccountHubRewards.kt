/*
 * Lays out the rewards tab: an optional tier header above a column whose scrolling list is drawn
 * by AccountHubContent. The list state and coroutine scope remembered at the top are handed to
 * both the list and AccountHubContent, and the same list state is the one the scroll-to-challenges
 * effect moves. registerAction receives an a_2 object built from the refresher, home rewards
 * state, view state and rewards state. Another composable shows a fixed title-and-body card for an
 * activated pending challenge.
 */
package com.telneto.bread.com.telneto.bread.views.accounthub

import androidx.compose.animation.core.a_2
import androidx.compose.foundation.d0_2
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.g0_2
import androidx.compose.foundation.layout.m2_2
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.q1_2
import androidx.compose.ui.text.font.k0_2
import com.telneto.bread.R
import com.telneto.bread.com.telneto.bread.features.home.rewards.RewardsAndOffersScreenViewState
import com.telneto.bread.common.composables.layout.TitleAndBody
import com.telneto.bread.features.cart.rewards.RewardsAndOffersState
import com.telneto.bread.views.accounthub.AccountHubLazyProvider
import com.telneto.bread.views.accounthub.AccountHubRewardsRefresher
import com.stripe.android.camera.framework.util.g_2
import homerewards.HomeRewardsState
import k2.o1_2
import theme.AppColors
import theme.AppFonts
import app.ui.typography.AppTypography

/**
 * Body style assembled from the app's body color, font size, font and line height.
 */
private val pointsBodyTextStyle = o1_2(
    AppColors.bodyTextColor, AppTypography.bodyFontSize, k0_2.h, null, AppFonts.bodyFont, null,
    0L, 0L, null, null, 0, 0, AppTypography.bodyLineHeight, null, null, 16646104
)

/**
 * Title style whose size and line height are both E(26), with letter spacing D(-0.5).
 */
private val pointsTitleTextStyle = o1_2(
    AppColors.titleTextColor, ng.b_2.E(26), null, null, AppFonts.titleFont, null,
    ng.b_2.D(-0.5), 0L, null, null, 0, 0, ng.b_2.E(26), null, null, 16645980
)

@Composable
fun showRewardsContent(
    viewState: RewardsAndOffersScreenViewState,
    challengesView: AccountHubRewardsRefresher,
    registerAction: (Any) -> Unit,
    rewardsState: RewardsAndOffersState,
    homeViewModelRewardsState: HomeRewardsState,
    onRewardStoreCtaTap: AccountHubLazyProvider
) {
    val scope = rememberCoroutineScope()
    val scrollState = rememberLazyListState()
    val tierStatus = viewState.rewardsHeaderData
    val tierInfo = tierStatus?.tier
    // The tier header is drawn only when both the header data and its tier are present. That also
    // makes the non-null assertion below unable to fail.
    if (tierInfo != null) {
        val progress = tierStatus!!.currentPoints
        com.adobe.marketing.mobile.internal.util.g_2.J(
            tierInfo,
            progress, tierStatus.tierStatusDrawerData,
            progress, currentComposer, 8
        )
    }
    // registerAction runs on every composition of this function, so it may receive a new a_2
    // object each time the screen recomposes.
    registerAction.invoke(
        a_2(
            6,
            challengesView,
            homeViewModelRewardsState,
            viewState,
            rewardsState
        )
    )
    if (viewState.shouldScrollToChallenges) {
        // Keyed on Unit, the effect starts when the flag first holds and is not restarted by later
        // recompositions while the flag stays true. It is cancelled if the flag turns false and
        // the effect leaves composition.
        LaunchedEffect(Unit) { scrollState.scrollToItem(0) }
    }
    Column(
        d0_2.d(
            m2_2.c(Modifier, 1f),
            AppColors.backgroundColor,
            q1_2.a
        )
    ) {
        // Completed challenges are dropped and the rest are copied into a new ArrayList, which is
        // passed along with pendingChallenges.
        val pointsTabRewards = viewState.challenges.filter {
            !it.isChallengeCompleted()
        }
        android.support.v4.media.session.b_2.d(
            g0_2.a.c(Modifier, 1.0f, true), scrollState, null, null,
            null, null, false, null,
            AccountHubContent(
                viewState,
                ArrayList(pointsTabRewards),
                viewState.pendingChallenges,
                scope,
                scrollState,
                onRewardStoreCtaTap,
                rewardsState
            ),
            currentComposer, 0, 508
        )
    }
}

/** [showRewardsContent] in the compiled form Java callers use (the composer and changed flags). */
@Composable
fun showRewardsContent(
    viewState: RewardsAndOffersScreenViewState,
    challengesView: AccountHubRewardsRefresher,
    registerAction: (Any) -> Unit,
    rewardsState: RewardsAndOffersState,
    homeViewModelRewardsState: HomeRewardsState,
    onRewardStoreCtaTap: AccountHubLazyProvider,
    composer: androidx.compose.runtime.Composer?,
    changed: Int,
) = showRewardsContent(viewState, challengesView, registerAction, rewardsState, homeViewModelRewardsState, onRewardStoreCtaTap)

@Composable
fun showActivatedPendingChallenge(isChallengeActionButtonEnabled: Boolean) {
    // The flag is passed straight through as the first argument. The title and body are resolved
    // from string resources with the current composer, and the click handler does nothing.
    TitleAndBody(
        isChallengeActionButtonEnabled, g_2.R(currentComposer, R.string.activated_pending_challenge_title),
        g_2.R(currentComposer, R.string.activated_pending_challenge_body), R.drawable.ico_trophy, AppColors.accentColor,
        AppColors.surfaceColor, {}
    )
}
