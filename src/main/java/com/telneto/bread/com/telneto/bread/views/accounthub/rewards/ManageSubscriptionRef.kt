/*
 * Opens SubscriptionsManagementActivity through navigateToPage, wrapping the class in a
 * NavigationData built with only the class argument, unlike the plain navigateToClass calls in
 * sibling callbacks.
 */
package com.telneto.bread.com.telneto.bread.views.accounthub.rewards

import com.telneto.bread.common.models.NavigationData
import com.telneto.bread.feature__subscriptions.screens.management.SubscriptionsManagementActivity

class ManageSubscriptionRef(private val receiver: RewardsViewModel) : Function0<Unit> {
  override fun invoke() {
    receiver.navigator.navigateToPage(NavigationData(SubscriptionsManagementActivity::class.java))
  }
}
