/*
 * Bundles the account hub's view states, view models and callbacks into one object whose
 * composable invoke hands them all to RewardsAndOffersSection. The object keeps no state of its
 * own, so each recomposition forwards the same references it was built with. Several fields are
 * stored with looser types than the section needs, such as star-projected flows and nullable
 * states. They are narrowed or defaulted only at the call, so the constructor accepts values that
 * can fail later when invoke runs.
 */
package com.telneto.bread.views.accounthub

import androidx.compose.runtime.Composable
import com.telneto.bread.com.telneto.bread.features.home.rewards.RewardsAndOffersScreenViewState
import com.telneto.bread.com.telneto.bread.views.accounthub.aboutyou.AboutYouViewState
import com.telneto.bread.com.telneto.bread.views.mypanerapoints.rewardstore.RewardStoreState
import com.telneto.bread.feature__subscriptions.screens.landing.SubscriptionsLandingLayoutData
import com.telneto.bread.features.cart.bakeryUpsellDrawer.BakeryUpsellViewModel
import com.telneto.bread.features.cart.rewards.RewardsCartViewModel
import app.torsadex.TorsaDexLandingRedesignState
import homerewards.HomeRewardsState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import com.telneto.bread.com.telneto.bread.views.accounthub.aboutyou.BirthdayPickerViewState
import com.telneto.bread.com.telneto.bread.views.mypanerapoints.rewardstore.RewardStoreViewModel
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Holds the state and callbacks of the account hub and renders the rewards section with them.
 */
class AccountHubContent(
    val rewardsAndOffersViewState: RewardsAndOffersScreenViewState,
    val subscriptionsLandingData: SubscriptionsLandingLayoutData,
    val homeViewModelRewardsState: HomeRewardsState,
    val cartRewardsViewModel: RewardsCartViewModel,
    val bakeryUpsellViewModel: BakeryUpsellViewModel,
    val refreshRewardsView: AccountHubRewardsRefresher,
    val aboutYouState: AboutYouViewState?,
    val birthdayPickerViewState: MutableStateFlow<*>,
    val rewardStoreState: RewardStoreState,
    val rewardStoreEvents: Flow<*>,
    val onRewardStoreCtaTap: AccountHubLazyProvider,
    val trackViewRewardsOverlay: AccountHubLazyProvider,
    val torsaDexLandingState: TorsaDexLandingRedesignState,
    val onToggleBenefitsExpand: BenefitsExpansionToggler,
    val onBenefitCtaClick: BenefitCtaClickHandler,
    val benefitsState: AccountHubActionHandler?,
    val showTorsaDex: Boolean,
    val signInAction: AccountHubLazyProvider,
    val onFaqClick: TorsaDexFaqOpener,
    val onSelectPlanClick: AccountHubLazyProvider
)
{
    /**
     * Call the instance inside composition to render the section. The casts are unchecked for
     * element types. birthdayPickerViewState is never checked at runtime, so a wrong element type
     * fails only when a value is read. rewardStoreEvents must really be a SharedFlow, or the cast
     * throws ClassCastException.
     */
    @Composable
    @Suppress("UNCHECKED_CAST")
    operator fun invoke()
    {
        // A null aboutYouState falls back to a fresh default AboutYouViewState. A null
        // benefitsState makes the !! throw NullPointerException, so callers must supply it.
        // trackViewRewardsOverlay, signInAction and onSelectPlanClick are wrapped in lambdas that
        // invoke them, while onRewardStoreCtaTap is passed as is. showTorsaDex arrives as
        // isSubscribed.
        RewardsAndOffersSection(
            rewardsAndOffersViewState = rewardsAndOffersViewState,
            subscriptionsLandingData = subscriptionsLandingData,
            homeViewModelRewardsState = homeViewModelRewardsState,
            cartRewardsViewModel = cartRewardsViewModel,
            bakeryUpsellViewModel = bakeryUpsellViewModel,
            refreshRewardsView = refreshRewardsView,
            aboutYouState = aboutYouState ?: AboutYouViewState(),
            birthdayPickerViewState = birthdayPickerViewState as MutableStateFlow<BirthdayPickerViewState>,
            rewardStoreState = rewardStoreState,
            rewardStoreEvents = rewardStoreEvents as SharedFlow<RewardStoreViewModel.SheetEvent>,
            onRewardStoreCtaTap = onRewardStoreCtaTap,
            trackViewRewardsOverlay = { trackViewRewardsOverlay() },
            torsaDexLandingState = torsaDexLandingState,
            onToggleBenefitsExpand = onToggleBenefitsExpand,
            onBenefitCtaClick = onBenefitCtaClick,
            actionHandler = benefitsState!!,
            isSubscribed = showTorsaDex,
            signInAction = { signInAction() },
            onFaqClick = onFaqClick,
            onSelectPlanClick = { onSelectPlanClick() }
        )
    }
}
