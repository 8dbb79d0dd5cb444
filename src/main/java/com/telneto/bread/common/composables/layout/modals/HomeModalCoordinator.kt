package com.telneto.bread.common.composables.layout.modals

import com.telneto.bread.common.composables.managers.NavigationManager
import com.telneto.bread.feature__subscriptions.screens.landing.SubscriptionsLandingHandler
import com.telneto.bread.features.home.HomeViewState

/**
 * What the home screen's modals act through: its navigation, its state and the subscriptions
 * landing handler. The home view model builds it and calls none of its members.
 */
class HomeModalCoordinator(
    val navigationManager: NavigationManager,
    val homeState: HomeViewState,
    val subscriptionsLandingHandler: SubscriptionsLandingHandler
)
