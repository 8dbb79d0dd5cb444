/*
 * Backs the cancellation confirmation drawer: the state machine receives requestRunner and a
 * StateFlowHolder of ConfirmationDrawerState, drives the unsubscribe itself, and calls
 * unsubscribeSuccess when it succeeds. That callback clears local subscription state, refetches
 * subscriptions and stores the unsubscribe time, while every dismiss goes through
 * dismissController on viewModelScope. The injected models are assigned by hand in init.
 */
package com.telneto.bread.feature__subscriptions.screens.management.cancellation.confirmation

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import confirmationdrawer.CancellationConfirmationDrawerStateMachine
import app.di2.DaggerAppComponent as AppComponentImpl
import drawer.DismissController
import drawer.RequestRunner
import drawer.StateFlowHolder
import drawerstate.ConfirmationDrawerState
import app.di3.ComponentHolder
import javax.inject.Inject
import org.joda.time.DateTime
import prefs.SharedPreferencesUtil
import subscriptions.SubscriptionsModel
import targets.TargetServiceModel

class CancellationConfirmationDrawerViewModel : ViewModel(), DefaultLifecycleObserver {

    @Inject lateinit var subscriptionsModel: SubscriptionsModel
    @Inject lateinit var targetServiceModel: TargetServiceModel
    @Inject lateinit var sharedPreferencesUtil: SharedPreferencesUtil

    val dismissController = DismissController(viewModelScope)
    val requestRunner = RequestRunner(
        scope = viewModelScope
    )

    private fun unsubscribeSuccess() {
        targetServiceModel.reset()
        subscriptionsModel.subscription = null
        // The refetch is retried with retryCount = 2; if it still errors, the drawer is dismissed
        // through the same path as the dismiss button.
        requestRunner.run(
            RequestRunner.Request(
                request = { subscriptionsModel.fetchSubscriptions() },
                onError = { handleDismissCtaPress() },
                retryCount = 2
            )
        )
        // The current time is stored whether or not the refetch later fails, since its onError
        // only dismisses.
        val posixMillis = DateTime.now()
        sharedPreferencesUtil.setUnsubscribeTime(posixMillis)
    }

    private fun handleDismissCtaPress() {
        dismissController.dismiss()
    }

    private val drawerStateMachine = CancellationConfirmationDrawerStateMachine(
        drawerStateSharedFlow = StateFlowHolder<ConfirmationDrawerState>(scope = viewModelScope),
        requestRunner = requestRunner,
        onUnsubscribeSuccess = ::unsubscribeSuccess,
        dismissController = dismissController,
        dismiss = ::handleDismissCtaPress
    )

    init {
        // Members are taken from the app component by hand
        val component = ComponentHolder.component() as AppComponentImpl
        subscriptionsModel = component.subscriptionsModelProvider.get()
        targetServiceModel = component.targetServiceModelProvider.get()
        sharedPreferencesUtil = component.sharedPreferencesUtil()
    }
}
