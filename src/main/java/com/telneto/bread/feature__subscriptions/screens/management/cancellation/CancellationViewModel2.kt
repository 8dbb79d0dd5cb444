/*
 * Screen-level view model for the cancellation flow. It fills its collaborators from the app
 * component when it is built, then gives its own reward, unsubscribe and dismiss functions, plus
 * its navigation manager, to a CancellationViewModel that drives the confirmation drawer. Both
 * network and navigation managers are bound to viewModelScope, so the work they start ends when
 * the view model is cleared. When it is registered as a lifecycle observer, each resume refreshes
 * the drawer's state.
 */
package com.telneto.bread.feature__subscriptions.screens.management.cancellation

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth2.AuthManager
import app.cart.upsell.TargetFeatureFlags
import app.di2.DaggerAppComponent
import app.di3.ComponentHolder
import com.telneto.bread.common.composables.layout.CallbackAdapter
import com.telneto.bread.common.composables.managers.ExecuteParams
import com.telneto.bread.common.composables.managers.NavigationManager
import com.telneto.bread.common.composables.managers.NetworkManager
import com.telneto.bread.common.utils.SharedPreferencesHelper
import com.telneto.bread.subscriptions.SubscriptionManager
import javax.inject.Inject

internal class CancellationViewModel2 : ViewModel(), DefaultLifecycleObserver {
    @Inject
    lateinit var programRepository: AuthManager

    @Inject
    lateinit var subscriptionsModel: SubscriptionManager

    @Inject
    lateinit var targetServiceModel: TargetFeatureFlags

    @Inject
    lateinit var errorHandler: SharedPreferencesHelper

    val navigationChannel = NavigationManager(viewModelScope)
    private val networkManager = NetworkManager(viewModelScope)

    /**
     * This is built before the init block runs, so the drawer may hold these function references
     * but must not invoke them until the injected fields are assigned.
     */
    val confirmationDrawer = CancellationViewModel(
        applyCancellationReward = ::applyCancellationReward,
        unsubscribe = ::unsubscribe,
        navigationChannel = navigationChannel,
        dismissDrawer = ::handleDismissCtaPress
    )

    private var isProcessing: Boolean = false
    private var isDismissed: Boolean = false

    init {
        // The cast throws ClassCastException if the held component is of another type.
        with(ComponentHolder.requireComponent as DaggerAppComponent) {
            programRepository = telnetoAccountManager.get()
            this@CancellationViewModel2.subscriptionsModel = subscriptionsModel.get()
            targetServiceModel = targetServiceProvider.get()
            errorHandler = createSharedPreferencesUtil()
        }

        // This is placed after the assignments above because the callback receives this view
        // model.
        targetServiceModel.withSubscriptionWebview(CancellationViewModelCallback(this, 0))
    }

    private fun applyCancellationReward(rewardType: Long?) {
        // A null reward type sends no request and returns to the primary destination. Otherwise
        // the id goes into the request, with callback 2 on success and 3 on error.
        when {
            rewardType != null -> networkManager.start(
                ExecuteParams(
                    request = ApplyCancellationRewardRequest(this, rewardType, null),
                    onSuccess = CancellationViewModelCallback(this, 2),
                    onError = CancellationViewModelCallback(this, 3)
                )
            )

            else -> navigationChannel.navigateToPrimary()
        }
    }

    private fun unsubscribe() {
        networkManager.start(
            ExecuteParams(
                request = subscriptionsModel::unsubscribe,
                onSuccess = CancellationViewModelCallback(this, 1),
                onError = CallbackAdapter(17)
            )
        )
    }

    private fun handleDismissCtaPress() {
        navigationChannel.navigateToPrimary()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        confirmationDrawer.refreshState()
    }
}
