/*
 * Collects checkout UI states for as long as the calling coroutine runs. Each state copies its CVV
 * modal flag into the cart view model and turns an unhandled navigation event into a screen
 * change.
 */
package com.telneto.bread.features.cart

import com.telneto.bread.features.home.HomeActivity as NavHomeActivity

internal class CollectCartFlowLambda(private val activity: CartActivity)  {
    suspend fun run() {
        activity.checkoutViewModel.uiState.collect { uiState ->
            activity.cartViewModel.updateShowCvvModal(uiState.showCvvModal)

            // A null result from getContentIfNotHandled matches the null branch and does nothing,
            // so only the modal flag changes.
            uiState.navigationEvent?.let { navigationEvent ->
                when (navigationEvent.getContentIfNotHandled()) {
                    CheckoutNavigationEvent.FAIL_BACK_TO_CHECKOUT -> { activity.finish() }
                    CheckoutNavigationEvent.NAVIGATE_CHECKOUT_SUCCESS -> {
                        activity.startActivity(
                            ClickAndCollectConfirmationActivity.getStartingIntent(
                                activity,
                                activity.order,
                                activity.cartModel.location,
                                activity.veritoneHash,
                                "OrderDetailsScreen"
                            )
                        )
                        // Finishing after the confirmation screen starts removes the cart activity
                        // from the back stack; GO_BACK_TO_HOME below does not finish.
                        activity.finish()
                    }

                    CheckoutNavigationEvent.NAVIGATE_SHARE_RETURN_SUCCESS -> {
                        navigateToShareReturnsSuccess(activity)
                    }

                    CheckoutNavigationEvent.GO_BACK_TO_HOME -> {
                        activity.startActivity(NavHomeActivity.getStartingIntent(activity))
                    }

                    null -> run { }
                }
            }
        }
    }
}
