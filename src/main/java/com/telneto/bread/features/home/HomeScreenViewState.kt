/*
 * Holds the immutable home screen state, with defaults for an empty, signed-out screen, and splits
 * the navigation items into two lists by their chevron flag.
 */
package com.telneto.bread.features.home

import com.telneto.bread.common.composables.layout.modals.HomeNotificationCardData
import com.telneto.bread.common.models.MessageInboxInfo
import com.telneto.bread.common.models.home.HomeScreenCards
import com.telneto.bread.common.utils.DayPartUtils

/**
 * As a data class, only constructor values take part in equals, copy and toString. The two derived
 * lists are rebuilt from _navItems whenever copy creates an instance. The dayPart and
 * homeScreenCards defaults are computed at every construction that omits them.
 */
data class HomeScreenViewState(
    val isUserAuthenticated: Boolean = false,
    val numberOfRewards: Int = 0,
    val numberOfNotifications: Int = 0,
    val firstName: String? = null,
    val dayPart: String = DayPartUtils.currentLunchDayPart().value,
    val _navItems: List<NavDrawerItem> = emptyList(),
    val homeScreenCards: HomeScreenCards.HomeScreenCardsDTO = HomeScreenCards().toDomainModel,
    val isLoading: Boolean = false,
    val bannerNotification: HomeItem? = null,
    val shouldShowBanner: Boolean = false,
    val notificationCardData: HomeNotificationCardData? = null,
    val shouldShowRewards: Boolean = false,
    val rewardsBannerViewState: JoinCardBase? = null,
    val shouldScrollToTop: Boolean = false,
    val homescreenRecommendations: Any? = null,
    val showNotificationsCenter: Boolean = false,
    val messageInboxInfo: MessageInboxInfo? = null,
    val notificationInboxCards: List<com.braze.models.cards.Card> = emptyList(),
    val isChallengesEnabled: Boolean = false,
    val isBannerExpanded: Boolean = false
) {
    /**
     * Items without a chevron go here and items with one go in the next list, so each item lands
     * in exactly one. For example, showChevron false, true, false gives two active items and one
     * inactive.
     */
    val activeNavItems = _navItems.filterTo(arrayListOf()) { !it.showChevron }
    val inactiveNavItems = _navItems.filterTo(arrayListOf()) { it.showChevron }
}
