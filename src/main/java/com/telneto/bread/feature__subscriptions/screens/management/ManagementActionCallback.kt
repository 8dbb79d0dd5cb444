/*
 * Runs one of the management screen's exit actions on the activity, chosen by the eventType fixed
 * at construction. Close and submit both set the activity's result code when settings are enabled
 * and a payment card was updated, then finish. Submit first resets the cached program option and
 * caches the selected term. Any other event type goes through the back-press dispatcher.
 */
package com.telneto.bread.feature__subscriptions.screens.management

class ManagementActionCallback(val receiver: SubscriptionsManagementActivity, val eventType: Int) : () -> Unit {
    override fun invoke() {
        when (eventType) {
            ACTION_EVENT_CLOSE -> {
                if(receiver.subscriptionsViewModel.subscriptionSettingsEnabled && receiver.subscriptionsViewModel.paymentCardUpdated)
                    receiver.setResult(100003001)
                
                receiver.finishWithResult()
            }

            ACTION_EVENT_SUBMIT -> {
                if(receiver.subscriptionsViewModel.subscriptionSettingsEnabled && receiver.subscriptionsViewModel.paymentCardUpdated)
                    receiver.setResult(100003001)
                
                val subscriptionViewModel = receiver.subscriptionsViewModel
                // Resets to the subscribed option, or null without a price response, before
                // the selected term is kept.
                subscriptionViewModel.subscriptionsModel.cachedProgramOptionId = subscriptionViewModel.subscriptionsModel.calculatePricesResponse?.subscribedProgramOption?.programOptionId
                subscriptionViewModel.subscriptionsModel.cachedTermOptionId = subscriptionViewModel.subscriptionsModel.selectedProgramTermOptionId()
                receiver.finishWithResult()
            }

            else -> {
                // Any eventType other than 0 or 1 is treated as a back press, so the dispatcher's
                // registered callbacks decide what happens.
                receiver.onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    companion object {
        const val ACTION_EVENT_CLOSE = 0
        const val ACTION_EVENT_SUBMIT = 1
    }
}
