/*
 * Backs the cancellation confirmation drawer. It builds a ConfirmationDrawerState that shares this
 * view model's navigation and network managers, then fills its injected fields by hand from the
 * app component. When the drawer reports a successful unsubscribe, it resets cached feature data,
 * clears the promo code and rewards info, reloads subscriptions and records when the cancellation
 * happened. The two callbacks passed to the drawer state read lateinit fields, so they must not
 * run before init finishes.
 */
package com.telneto.bread.feature__subscriptions.screens.management.cancellation.confirmation

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth2.AuthManager
import com.telneto.bread.common.composables.managers.EventChannelManager
import com.telneto.bread.common.composables.managers.ExecuteParams
import com.telneto.bread.common.composables.managers.NavigationManager
import com.telneto.bread.common.composables.managers.NetworkManager
import com.telneto.bread.common.utils.SharedPreferencesHelper
import com.telneto.bread.feature__subscriptions.screens.management.ActionCallback
import com.telneto.bread.network.models.RewardsModel
import com.telneto.bread.subscriptions.SubscriptionsModel
import app.di2.DaggerAppComponent
import app.di3.ComponentHolder
import org.joda.time.DateTime
import app.cart.upsell.TargetFeatureFlags
import javax.inject.Inject

class CancellationConfirmationViewModel:ViewModel(), DefaultLifecycleObserver {

    val navigationChannel =
        NavigationManager(viewModelScope)
    val alertManager =
        NetworkManager(viewModelScope)

    var cancellationPending = false
    @Inject
    lateinit var telnetoAccountManager: AuthManager
    @Inject
    lateinit var subscriptionsModel: SubscriptionsModel
    @Inject
    lateinit var targetServiceModel: TargetFeatureFlags
    @Inject
    lateinit var sharedPreferencesUtil: SharedPreferencesHelper

    val drawerStateHolder: ConfirmationDrawerState

    init {
        val eventChannel = EventChannelManager<Any>(viewModelScope)
        drawerStateHolder = ConfirmationDrawerState(
            eventChannel,
            alertManager,
            unsubscribeSuccess = ::unsubscribeSuccess,
            navigationChannel,
            dismissDrawer = ::handleDismissCtaPress
        )

        // The cast throws ClassCastException if the held component is any other type.
        val appComponent = ComponentHolder.getComponent() as DaggerAppComponent
        appComponent.apply {
            this@CancellationConfirmationViewModel.telnetoAccountManager = telnetoAccountManagerProvider.get()
            this@CancellationConfirmationViewModel.subscriptionsModel = subscriptionsModelProvider.get()
            targetServiceModel = targetServiceProvider.get()
            sharedPreferencesUtil = createSharedPreferencesUtil()
        }

        // Must come after the assignments above, because reading targetServiceModel before then
        // throws UninitializedPropertyAccessException.
        targetServiceModel.withSubscriptionWebview {
            cancellationPending = false
        }
    }

    /**
     * Runs from the drawer state once an unsubscribe succeeds: local subscription, promo and
     * rewards data is cleared before the reload starts.
     */
    private fun unsubscribeSuccess() {
        targetServiceModel.resetAndPrefetch()
        subscriptionsModel.appliedPromoCode = null
        RewardsModel.clearInformation(telnetoAccountManager.accountStore.customerId())

        // The reload is retried twice, and onFinally runs whether or not it succeeds.
        alertManager.start(
            ExecuteParams(
                request = SubscriptionsLoadLambda(this),
                onFinally = { ActionCallback(this, 2)() },
                numberOfRetries = 2
            )
        )

        val currentDateTime = DateTime.now()
        // Stores epoch milliseconds, for example 1700000000000, under a fixed key and writes it
        // asynchronously with apply.
        sharedPreferencesUtil.sharedPreferences.edit()
            .putLong("SUBSCRIPTION_CANCELLATION_TIME", currentDateTime.millis)
            .apply()
    }

    private fun handleDismissCtaPress() {
        navigationChannel.navigateToPrimary()
    }
}
