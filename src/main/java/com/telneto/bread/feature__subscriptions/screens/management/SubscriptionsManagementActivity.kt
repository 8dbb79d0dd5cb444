/*
 * Hosts the subscription management Compose screen. The activity pushes itself onto the shared
 * DefaultPlaceholder instance in onCreate and removes itself in onDestroy. It reports the screen
 * through the subscription view model's analytics.
 */
package com.telneto.bread.feature__subscriptions.screens.management

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import coil.util.k_2
import com.telneto.bread.common.BaseOmniActivity
import com.telneto.bread.common.utils.DefaultPlaceholder
import com.telneto.bread.feature__subscriptions.screens.management.cancellation.CancellationHandler
import com.telneto.bread.feature__subscriptions.screens.management.cancellation.confirmation.CancellationConfirmationHandler
import com.telneto.bread.feature__subscriptions.subscriptionDrawers.SubscriptionDrawerViewModel

class SubscriptionsManagementActivity : BaseOmniActivity() {

    val subscriptionsViewModel: SubscriptionManagementViewModel by viewModels()
    val confirmationHandler = CancellationConfirmationHandler()
    val cancellationHandler = CancellationHandler()
    /**
     * The lazy is kept as a field, so the same delegate backs drawersViewModel.
     */
    val drawerViewModelLazy = viewModels<SubscriptionDrawerViewModel>()
    private val drawersViewModel: SubscriptionDrawerViewModel by drawerViewModelLazy

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This push pairs with the remove in onDestroy, so both calls must stay together.
        DefaultPlaceholder.DEFAULT_INSTANCE.push(this)

        k_2.O(this, ManagementActionCallback(this, 0))

        setContent {
            ManagementScreen()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        DefaultPlaceholder.DEFAULT_INSTANCE.remove(this)
    }

    /**
     * The tracked name is the runtime class's simple name, so a subclass reports its own name.
     */
    override fun trackScreen() {
        subscriptionsViewModel.subscriptionsAnalytics.trackSubscriptionTiers(
            javaClass.simpleName, subscriptionsViewModel.subscriptionsModel.programOptionIds()
        )
    }
}
