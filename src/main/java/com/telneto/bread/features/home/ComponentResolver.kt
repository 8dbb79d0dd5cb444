/*
 * Holds the home screen's view state in a Compose MutableState and replaces it with modified
 * copies on every update, so observers see each change as a new value. Construction also builds
 * the scan drawer item from scan-to-pay config and launches a coroutine that removes that item
 * when the scanning gate is off. Every update method funnels through setState, and the state
 * getter reads the current value.
 */
package com.telneto.bread.features.home

import androidx.compose.runtime.MutableState
import com.telneto.bread.R
import com.telneto.bread.com.telneto.bread.views.scanning.ScanningActivity
import com.telneto.bread.common.composables.layout.modals.HomeNotificationCardData as ModalState
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.models.NavigationData
import com.telneto.bread.common.models.home.HomeScreenCards
import com.telneto.bread.network.utils.GlobalConfigModel
import com.telneto.bread.network.utils.ScanningFeatureGate
import com.telneto.bread.network.utils.getScanToPayData
import app.orderui.ComposeUtils
import scope.AppCoroutineScope
import kotlinx.coroutines.launch

class ComponentResolver(
    coroutineScope: AppCoroutineScope,
    scanningFeatureGate: ScanningFeatureGate,
    globalConfigModel: GlobalConfigModel,
    data: HomeScreenViewState
) {
    val viewState: MutableState<HomeScreenViewState> = ComposeUtils.mutableStateOf(data)

    /**
     * Title prefers the configured menu text and falls back to a string resource; the analytics
     * string falls back to the literal "Scan & Earn", and the new badge defaults to false.
     */
    val drawerItem =
        NavDrawerItem(
            iconRes = R.drawable.ico_scan_selected,
            title = globalConfigModel.getScanToPayData()?.menuText?.let { StringResource(it) }
                ?: StringResource(R.string.scan_and_earn),
            analyticsString = globalConfigModel.getScanToPayData()?.menuText ?: "Scan & Earn",
            navigationData = NavigationData(ScanningActivity::class.java),
            showNewBadge = globalConfigModel.getScanToPayData()?.showNewBadge ?: false
        )

    init {
        coroutineScope.launch {
            // The gate is checked once, when the coroutine runs; later changes to it are not
            // observed here.
            if (!scanningFeatureGate.isEnabled.value) {
                removeNavItem(drawerItem)
            }
        }
    }

    /**
     * Drops items equal to the given one from the active list and rebuilds _navItems as the
     * remaining active items followed by all inactive items, which are not filtered.
     */
    fun removeNavItem(navDrawerItem: NavDrawerItem) {
        val newList = viewState.value.activeNavItems
            .filter { it != navDrawerItem }

        setState(
            viewState.value.copy(
                _navItems = newList + viewState.value.inactiveNavItems
            )
        )
    }

    /**
     * The single writer of viewState; each call replaces the whole state object.
     */
    fun setState(state: HomeScreenViewState) {
        viewState.value = state
    }

    /**
     * isGuest is inverted into isUserAuthenticated, so a guest update sets it to false.
     */
    fun updateUser(firstName: String?, isGuest: Boolean) {
        setState(
            viewState.value.copy(
                isUserAuthenticated = !isGuest,
                firstName = firstName
            )
        )
    }

    fun updateCards(homeScreenCards: HomeScreenCards) {
        setState(
            viewState.value.copy(
                homeScreenCards = homeScreenCards.toDomainModel
            )
        )
    }

    fun updateNotification(modal: ModalState?) {
        setState(viewState.value.copy(notificationCardData = modal))
    }

    /**
     * Expansion uses the authentication flag from before this update, since the copy's arguments
     * read the old value: if previously authenticated, a guest banner gives expanded true and any
     * other banner gives false.
     */
    fun updateRewardsBanner(rewardsBannerViewState: JoinCardBase) {
        setState(
            viewState.value.copy(
                isUserAuthenticated = rewardsBannerViewState !is GuestRewardsBanner,
                rewardsBannerViewState = rewardsBannerViewState,
                isBannerExpanded = if (rewardsBannerViewState is GuestRewardsBanner) viewState.value.isUserAuthenticated else !viewState.value.isUserAuthenticated
            )
        )
    }

    val state: HomeScreenViewState
        get() = viewState.value
}
