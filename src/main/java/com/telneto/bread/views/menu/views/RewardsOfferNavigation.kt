/*
 * Serves as the no-argument callback for the rewards tap on the menu landing screen. It sends an
 * analytics event without data, then navigates to AccountHubActivity through the view model's
 * navigator.
 */
package com.telneto.bread.views.menu.views

import com.telneto.bread.common.models.NavigationData
import com.telneto.bread.views.accounthub.AccountHubActivity
import com.telneto.bread.views.menu.viewmodels.MenuCategoryViewModel

class RewardsOfferNavigation(private val viewModel: MenuCategoryViewModel) : () -> Unit {

    override fun invoke() {
        viewModel.torsaDexCategoryAnalytics.analytics.sendEventWithoutData("My Rewards & Offers tap - Menu Landing")
        viewModel.navigator.navigate(NavigationData(AccountHubActivity::class.java))
    }
}
