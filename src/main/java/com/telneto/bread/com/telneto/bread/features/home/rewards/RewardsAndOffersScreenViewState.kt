/*
 * Gathers, as one immutable value, the flags, header data, lists of rewards, offers and
 * challenges, and the callback references for navigation, refresh, close and clicks on a rewards
 * and offers screen. Several imports give one type more than one name. Offers, OffersBonusPoints
 * and UiReward all mean CartRewardData. OptInOffers and ActivateChallenges both mean
 * RewardOfferCardData. ChallengesTalonOne and BonusPointsChallenge both mean ChallengeData. The
 * aliases only relabel, so the compiler treats each group as one type and a list can go into a
 * field with another alias from its group without conversion.
 */
package com.telneto.bread.com.telneto.bread.features.home.rewards

import com.telneto.bread.common.composables.layout.modals.ModalData
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.com.telneto.bread.views.accounthub.rewards.ChallengePrimaryClickRef
import com.telneto.bread.com.telneto.bread.views.accounthub.rewards.CloseRef
import com.telneto.bread.com.telneto.bread.views.accounthub.rewards.NavigateFromChallengeRef
import com.telneto.bread.com.telneto.bread.views.accounthub.rewards.NavigateToMissedVisitsRef
import com.telneto.bread.com.telneto.bread.views.accounthub.rewards.NavigateToOnboardingRef
import com.telneto.bread.com.telneto.bread.views.accounthub.rewards.NavigateToStartOrderRef
import com.telneto.bread.com.telneto.bread.views.accounthub.rewards.RefreshRef
import com.telneto.bread.com.telneto.bread.views.accounthub.rewards.RewardsCallbackDispatch
import com.telneto.bread.com.telneto.bread.views.accounthub.rewards.ShowBakeryUpsellRef
import com.telneto.bread.features.cart.rewards.CartRewardData as Offers
import com.telneto.bread.features.cart.rewards.CartRewardData as OffersBonusPoints
import com.telneto.bread.features.cart.rewards.CartRewardData as UiReward
import com.telneto.bread.features.cart.rewards.RewardItem
import com.telneto.bread.features.cart.rewards.RewardOfferCardData as ActivateChallenges
import com.telneto.bread.features.cart.rewards.RewardOfferCardData as OptInOffers
import com.telneto.bread.views.accounthub.CtaData as CtaButtonData
import app.challenge.ChallengeData as BonusPointsChallenge
import app.challenge.ChallengeData as ChallengesTalonOne
import kotlinx.coroutines.flow.SharedFlow

/**
 * Every property is a val with no default, so callers must pass all of them, nulls included, and a
 * changed state is made with copy(). The generated equals and hashCode cover every field,
 * including the events SharedFlow and the callback references. Two states are therefore equal only
 * when those compare equal too. The state only exposes events and never emits to it.
 */
data class RewardsAndOffersScreenViewState(
    val expiringPointsModalData: com.telneto.bread.common.composables.layout.modals.ModalData?,
    val isChallengesEnabled: Boolean,
    val isPointsUser: Boolean,
    val rewardsDescription: StringResource,
    val isSubscribed: Boolean,
    val shouldScrollToChallenges: Boolean,
    val rewardsHeaderData: RewardsHeaderData?,
    val allRewards: List<UiReward>,
    val offers: List<Offers>,
    val bonusPointsOffers: List<OffersBonusPoints>,
    val challenges: List<ChallengesTalonOne>,
    val completedChallenges: List<ChallengesTalonOne>,
    val pendingChallenges: List<ChallengesTalonOne>,
    val navigateToStartOrder: NavigateToStartOrderRef,
    val navigateFromChallengeToMenu: NavigateFromChallengeRef,
    val navigateToMissedVisits: NavigateToMissedVisitsRef,
    val navigateToOnboarding: NavigateToOnboardingRef,
    val showBakeryUpsellDrawer: ShowBakeryUpsellRef,
    val refreshView: RefreshRef,
    val events: SharedFlow<RewardItem>,
    val close: CloseRef,
    val talonOneChallenges: List<ChallengesTalonOne>,
    val optInOffers: List<OptInOffers>,
    val activateChallenges: List<ActivateChallenges>,
    val bonusPointsChallenges: List<BonusPointsChallenge>,
    val onChallengeClick: RewardsCallbackDispatch,
    val onPrimaryCtaClick: ChallengePrimaryClickRef,
    val disclaimer: String?,
    val ctaButtonData: List<CtaButtonData>,
)
