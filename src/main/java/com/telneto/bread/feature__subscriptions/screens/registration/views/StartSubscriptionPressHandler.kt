/*
 * Validates and submits the subscription when the start button is pressed, taking whether the
 * terms were validly viewed. Checks run in order, and each failing one returns early: login,
 * terms, tier selection and payment availability. A request that passes starts either an update or
 * a create coroutine through the view model's coroutine manager. Both coroutines route results to
 * the same success and error handlers.
 */
package com.telneto.bread.feature__subscriptions.screens.registration.views

import com.telneto.bread.common.composables.managers.ExecuteParams
import com.telneto.bread.common.composables.managers.SnackbarManager
import com.telneto.bread.feature__subscriptions.screens.registration.RegistrationFirstStep
import com.telneto.bread.feature__subscriptions.screens.registration.createSubscriptionCoroutine
import com.telneto.bread.feature__subscriptions.screens.registration.updateSubscriptionCoroutine
import com.telneto.bread.feature__subscriptions.screens.registration.SubscriptionRegistrationViewModel
import com.telneto.bread.R

class StartSubscriptionPressHandler(
    private val receiver: SubscriptionRegistrationViewModel
    ) : (Boolean) -> Unit {
    override operator fun invoke(isTNCValid: Boolean) {
      val vm = receiver
        // A user who is not logged in gets the first registration step message instead of a
        // submission.
        if (!vm.telnetoAccountManager.isLoggedIn()) {
            vm.messageManager.send(RegistrationFirstStep.INSTANCE)
            return
        }
        if (!isTNCValid) {
            SnackbarManager.showErrorRes(R.string.scroll_to_bottom_view_terms)
            return
        }
        val annualPlanModel = vm.annualPlanModel
        val bypassPayment = vm.bypassPayment
        // These early returns show no message, and a null tier selection stops here in both bypass
        // and non-bypass mode.
        if (bypassPayment && vm.registrationState.tierSelection == null) {
            return
        }
        // Without bypass, payment needs either an unexpired default card or a sufficient gift card
        // balance.
        if (!bypassPayment && !annualPlanModel.hasDefaultUnexpiredCard() && !annualPlanModel.isGiftCardBalanceSufficient()) {
            return
        }
        if (!bypassPayment && vm.registrationState.tierSelection == null) {
            return
        }
        vm.registrationState.also {
            if (it.hasCompleteTiers()) {
                if (it.tierSelection == null) {
                    SnackbarManager.showErrorRes(R.string.tiers_incomplete_fields_error)
                    return
                }
            } else {
                // Without complete tiers, payment availability is checked again even in bypass
                // mode, so bypass alone does not skip this check.
                if ((!annualPlanModel.hasDefaultUnexpiredCard() && !annualPlanModel.isGiftCardBalanceSufficient())
                    || it.tierSelection == null
                ) {
                    SnackbarManager.showErrorRes(R.string.tiers_incomplete_fields_error)
                    return
                }
            }
            // The update and create flows share handlers, and onSubscriptionSuccess runs only for
            // a non-null response.
            if (it.isUpdateFlow()) {
                vm.coroutineManager.start(
                    ExecuteParams(
                        request = { vm.updateSubscriptionCoroutine() },
                        onSuccess = { response -> response?.let { vm.onSubscriptionSuccess(it) } },
                        onError = { error -> vm.handlePlaceOrderError(error) }
                    )
                )
            } else {
                // remember when the subscription checkout was started
                vm.subscriptionsAnalytics.analytics.screenStartTimes[282] = System.currentTimeMillis()
                val manager = vm.coroutineManager
                // The suspend lambda defers the create call until the coroutine manager runs the
                // request.
                val createRequest = suspend { vm.createSubscriptionCoroutine() }
                manager.start(
                    ExecuteParams(
                        request = createRequest,
                        onSuccess = { response ->
                            response?.let { vm.onSubscriptionSuccess(it) }
                        },
                        onError = { error ->
                            vm.handlePlaceOrderError(
                                error
                            )
                        }
                    )
                )
            }
        }
    }
}
