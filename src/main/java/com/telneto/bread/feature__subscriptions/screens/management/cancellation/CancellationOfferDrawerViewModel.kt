/*
 * Backs the cancellation offer drawer: a state machine gets callbacks to apply a cancellation
 * reward, unsubscribe or dismiss, and each callback runs its network work through requestRunner
 * and closes the drawer through dismissController, both tied to viewModelScope. A reward id leads
 * to applyCancellationReward, whose success and failure both end in a dismiss; a successful
 * unsubscribe clears the target service and the stored subscription before dismissing. The state
 * machine is started from h, and the injected models are filled in by hand in init at the end of
 * construction.
 */
package com.telneto.bread.feature__subscriptions.screens.management.cancellation

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.di2.DaggerAppComponent as AppComponentImpl
import drawer.DismissController
import drawer.RequestRunner
import app.di3.ComponentHolder
import javax.inject.Inject
import offerdrawer.CancellationOfferDrawerStateMachine
import prefs.SharedPreferencesUtil
import subscriptions.SubscriptionsModel
import targets.TargetServiceModel

class CancellationOfferDrawerViewModel : ViewModel(), DefaultLifecycleObserver {

    @Inject lateinit var subscriptionsModel: SubscriptionsModel
    @Inject lateinit var targetServiceModel: TargetServiceModel
    @Inject lateinit var sharedPreferencesUtil: SharedPreferencesUtil

    val dismissController = DismissController(viewModelScope)
    val requestRunner = RequestRunner(
        scope = viewModelScope
    )

    /**
     * With a null rewardId no request is made and the drawer simply closes.
     */
    private fun applyCancellationReward(rewardId: Long?) {
        if (rewardId != null) {
            requestRunner.run(
                RequestRunner.Request(
                    request = { subscriptionsModel.applyCancellationReward(rewardId) },
                    onSuccess = { onRewardApplied() },
                    onFailure = { onUnsubscribeFailure() }
                )
            )
        } else {
            dismissController.dismiss()
        }
    }

    private fun unsubscribe() {
        // The model is read once here, before the request runs
        val model = subscriptionsModel
        requestRunner.run(
            RequestRunner.Request(
                request = { model.unsubscribe() },
                onSuccess = { onUnsubscribe() },
                onFailure = { }
            )
        )
    }

    private fun onUnsubscribe() {
        // Targets are reset and the cached subscription cleared before the dismiss, so whatever
        // reads subscriptionsModel afterwards sees no subscription.
        targetServiceModel.reset()
        subscriptionsModel.subscription = null
        if (!isRewardPending) {
            dismissController.dismiss()
        }
    }

    private fun onRewardApplied() {
        // The subscription is kept, so the drawer closes without unsubscribing.
        dismissController.dismiss()
    }

    private fun onUnsubscribeFailure() {
        dismissController.dismiss()
    }

    private fun handleDismissCtaPress() {
        dismissController.dismiss()
    }

    /**
     * Function references are passed rather than results, so the models are read only when a
     * callback fires, by which point init has assigned them.
     */
    private val drawerStateMachine = CancellationOfferDrawerStateMachine(
        applyCancellationReward = ::applyCancellationReward,
        unsubscribe = ::unsubscribe,
        dismissController = dismissController,
        dismiss = ::handleDismissCtaPress
    )

    override fun h(owner: LifecycleOwner) {
        super.h(owner)
        drawerStateMachine.start()
    }

    private var isRewardPending = false

    init {
        // Members are taken from the app component by hand
        val component = ComponentHolder.component() as AppComponentImpl
        subscriptionsModel = component.subscriptionsModelProvider.get()
        targetServiceModel = component.targetServiceModelProvider.get()
        sharedPreferencesUtil = component.sharedPreferencesUtil()
    }
}
