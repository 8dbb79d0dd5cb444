package com.telneto.bread.features.home

import com.telneto.bread.common.composables.layout.modals.ModalData as CardModalData
import com.telneto.bread.common.composables.layout.modals.HomeNotificationCardData
import com.telneto.bread.common.models.MessageInboxInfo
import com.telneto.bread.common.models.RewardsInformation
import com.telneto.bread.common.models.home.HomeScreenCards
import com.telneto.bread.common.models.home.JoinCyreRixCard
import com.telneto.bread.common.utils.ImageLoader
import com.telneto.bread.network.utils.GlobalConfigModel
import com.telneto.bread.network.utils.ScanningFeatureGate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The rewards card at the top of the home screen: the member's points, or the join card. */
sealed class RewardsCardUiItem

/** A signed-in member's card; [showPointsInfo] is the expiring-points modal, when points expire. */
data class MemberRewardsCardUiItem(
    val info: RewardsInformation?,
    val isRewardsMember: Boolean,
    val showPointsInfo: CardModalData?
) : RewardsCardUiItem()

/** The join card shown to a signed-out user, from the global config. */
data class JoinRewardsCardUiItem(
    val data: JoinCyreRixCard?,
    val imageLoader: ImageLoader
) : RewardsCardUiItem()

/** What the home screen shows, replaced whole on every change. */
data class HomeState(
    val isLoggedIn: Boolean,
    val collapsingTitle: String,
    val footerItems: List<ShortcutItem>,
    val orderTypeLabel: OrderTypeLabel?,
    val isShowingHomeBanner: Boolean,
    val isJoinRewardsCardVisible: Boolean,
    val joinCardUiItem: RewardsCardUiItem,
    val isNotificationCenterFeatureEnabled: Boolean,
    val messageInboxInfo: MessageInboxInfo?,
    val showChallengesCard: Boolean,
    val unreadMessageCount: Int = 0,
    val homeScreenCards: HomeScreenCards? = null,
    val subscriptionTiers: Any? = null,
    /** The unread cards of the notification inbox, and all its Braze content cards. */
    val numberOfNotifications: Int = 0,
    val notificationInboxCards: List<com.braze.models.cards.Card> = emptyList(),
    /** The subscription payment banner on show (bypass-payment reminder or card-expiry notice). */
    val notificationCardData: HomeNotificationCardData? = null,
    /** The member's rewards count, and the side drawer's rows (the rewards row badged for new offers). */
    val rewardsCount: Int = 0,
    val navItems: List<NavDrawerItem> = footerItems
) {
    /** The drawer's large rows (no chevron) and its small links (chevron), in [navItems]' order. */
    val activeNavItems: List<NavDrawerItem> get() = navItems.filter { !it.showChevron }
    val inactiveNavItems: List<NavDrawerItem> get() = navItems.filter { it.showChevron }
}

/**
 * Holds the home screen's [HomeState] as a flow and applies the view model's updates to it.
 */
class HomeViewState(
    val scope: CoroutineScope,
    val scanningFeatureGate: ScanningFeatureGate,
    val globalConfigModel: GlobalConfigModel,
    initialState: HomeState
) {
    private val mutableState = MutableStateFlow(initialState)
    val state: StateFlow<HomeState> = mutableState

    fun currentState(): HomeState = mutableState.value

    fun updateState(state: HomeState) {
        mutableState.value = state
    }

    fun removeShortcut(item: ShortcutItem) {
        updateState(currentState().let { it.copy(footerItems = it.footerItems - item, navItems = it.navItems - item) })
    }

    fun updateRewardsCard(item: RewardsCardUiItem) {
        updateState(currentState().copy(joinCardUiItem = item))
    }

    fun updateHomeScreenCards(cards: HomeScreenCards) {
        updateState(currentState().copy(homeScreenCards = cards))
    }

    fun updateUserInfo(firstName: String?, isLoggedIn: Boolean) {
        updateState(currentState().copy(collapsingTitle = firstName ?: "", isLoggedIn = isLoggedIn))
    }

    fun setSubscriptionTiers(tiers: Any?) {
        updateState(currentState().copy(subscriptionTiers = tiers))
    }

    fun updateNotification(notification: HomeNotificationCardData?) {
        updateState(currentState().copy(notificationCardData = notification))
    }
}
