/*
 * Reacts to values from several checkout flows, choosing the branch by the kind fixed at
 * construction: kind 0 takes repository destinations (LoadCheckoutStateLambda collects with it),
 * kinds 1 and 2 and any unlisted kind ignore the value and rewrite a field of submitButtonState,
 * and kind 3 handles checkout results. Every branch reads and writes the shared
 * CheckoutController. For a successful submit with a summary, kind 3 runs a fixed sequence: clear
 * rewards, store the order on cartModel, save a chosen campus card, clear the payment selection,
 * log the purchase, navigate to confirmation, then log each item to Braze.
 */
package com.telneto.bread.com.telneto.bread.features.checkout

import app.analytics5.BrazeManager
import android.content.Intent
import callbacks.PaymentsTaskCallback
import com.appsflyer.AppsFlyerLib
import com.braze.Braze
import com.telneto.bread.common.models.NavigationData
import com.telneto.bread.network.fetchtasks.SaveCampusCardTask
import com.telneto.bread.network.models.RewardsModel
import com.telneto.bread.order.usecase.RewardSelection
import com.telneto.bread.views.orderconfirmation.OrderConfirmationActivity
import com.telneto.bread.views.orderconfirmation.OrderStatusActivity
import app.cart.utils.CharityRoundUpAnalyticsData as CharityRoundupData
import java.math.BigDecimal
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import app.cart.utils.getCartItems2
import com.telneto.bread.features.cart.rewards.RewardsCartViewModel as RewardsCache

// Collects one of the checkout flows; kind selects which one.
class CheckoutStateCollector(val viewModel: CheckoutController, val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Values are typed Any?, so each branch tests the type with is and does nothing for values
        // it does not expect.
        when (kind) {
            // Destinations: the default destination refreshes the checkout state.
            0 -> {
                // Destinations other than the default one are ignored here.
                if (value is CheckoutDestination.CheckoutDestinationDefault) {
                    viewModel.updateState()
                }
            }
            // Resets the CVV field.
            1 -> {
                // The whole CVV row is replaced, so any typed CVV is dropped; the CvvChangedRef
                // callback sends later edits to onCVVChanged.
                viewModel.submitButtonState.update { s -> s.copy(cvvRowState = CvvErrorState("", true, CvvChangedRef(viewModel))) }
            }
            // Shows an empty CVV field only when one is required, then reloads the payment cards.
            2 -> {
                 viewModel.submitButtonState.update { s -> s.copy(
                     cvvRowState = if (viewModel.validator.needsCvvCheck()) {
                         CvvErrorState("", true, CvvChangedHandlerReference(viewModel))
                     } else {
                         null
                     }
                 )}
                 // The card reload runs after the row update in both cases, whether or not a CVV
                 // is needed.
                 viewModel.paymentMethodsManager.fetchPaymentMethods()
            }
            // Checkout results.
            3 -> {
                 // Loading stops for these results even when no summary is present.
                 // A failed submit stops loading in its own branch below.
                 if (value is CheckoutResult.Blocked || 
                     value is CheckoutResult.Failed ||
                     value is CheckoutResult.NavigationFailure ||
                     value is CheckoutResult.CheckoutResultGroup ||
                     (value is OrderSubmitState && value.exception == null)) {
                     viewModel.clearOrderStatus()
                 }
                 if (value is OrderSubmitState && value.exception == null) {
                     val paymentSummary = value.summary
                     // A submit state without a summary only stops loading. None of the
                     // order completion steps run.
                     if (paymentSummary != null) {
                         // Clear rewards state of the finished order
                         val order = viewModel.cartModel
                         // Rewards data is cleared before the order fields below are overwritten,
                         // using the customer id from the cart model's session.
                         RewardsModel.clearInformation(order.customerSession.accountStore.customerId())
                         RewardsModel.clearHistory()
                         RewardsCache.cache.clear()
                         RewardSelection.selectedRewards = emptyList()
                         // orderId, paymentSummary and displayInfo all come from the same summary,
                         // so they stay consistent for the confirmation screen.
                         viewModel.cartModel.orderId = paymentSummary.orderId.toString()
                         viewModel.cartModel.paymentSummary = paymentSummary
                         viewModel.cartModel.displayInfo = paymentSummary.displayInfo

                         // Save a campus or AAFES card that the user asked to keep
                         val paymentsModel = viewModel.paymentMethodsManager
                         val paymentsOrder = paymentsModel.cartModel
                         // Only the first card that is marked to save and is a campus or AAFES
                         // card is used; any later matching cards are not saved.
                         val campusCardDTO = paymentsOrder.currentOffer?.paymentCards
                             ?.firstOrNull { card ->
                                 card.shouldSaveToAccount() && (card.isCampusCard() || card.isAAFES())
                             }
                             ?.campusCardDTO
                         val accountManager = viewModel.authManager
                         if (campusCardDTO != null) {
                             val task = SaveCampusCardTask(campusCardDTO, accountManager.accountStore.customerId())
                             // The save runs as a background task and reports to a
                             // PaymentsTaskCallback bound to the payments manager, so checkout
                             // does not wait for it.
                             if (!task.isRunning()) {
                                 task.setBackgroundTask(true)
                                 task.setCallback(PaymentsTaskCallback(paymentsModel, 22))
                                 task.call()
                             }
                         }
                         // The selection is cleared only after campusCardDTO was read above;
                         // clearing it earlier would leave nothing to save.
                         val selection = paymentsOrder.currentOffer
                         if (selection != null) {
                             selection.activeCard = null
                         }
                         if (selection != null) {
                             selection.paymentCards = null
                         }
                         paymentsModel.pendingCard = null
                         // Missing order or customer ids are sent as empty strings, so the
                         // AppsFlyer event map has no null values.
                         val orderId = paymentsOrder.orderId ?: ""
                         val customerId = accountManager.accountStore.customerId() ?: ""
                         AppsFlyerLib.getInstance().logEvent(
                             paymentsModel.context,
                             "af_purchase",
                             mapOf(
                                 "af_revenue" to paymentsOrder.totalPrice,
                                 "af_order_id" to orderId,
                                 "af_customer_user_id" to customerId,
                                 "af_currency" to "USD"
                             )
                         )

                         androidx.compose.material.j0_2.A(
                             viewModel.sharedPreferencesHelper.preferences,
                             "HAS_SEEN_NOTIFICATION_DRAWER",
                             false
                         )

                         // Navigate to the confirmation screen on a fresh task
                         val navigator = viewModel
                         // useOrderConfirmation picks which of the two screens shows the finished
                         // order.
                         val activityClass = if (navigator.cartModel.useOrderConfirmation()) {
                             OrderConfirmationActivity::class.java
                         } else {
                             OrderStatusActivity::class.java
                         }
                         // With no cart or cart summary the donation total is zero, so the extras
                         // always carry a CharityRoundupData.
                         val totalDonations = navigator.cartModel.cart?.cartSummary?.totalDonations
                             ?: BigDecimal.ZERO
                         val extras = mutableMapOf("CHARITY_ROUNDUP_DATA" to CharityRoundupData(totalDonations))
                         val data = NavigationData(
                             activityClass,
                             Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK,
                             extras = extras
                         )
                         // Navigation is sent through the controller's inner viewModel channel,
                         // not through the controller itself.
                         navigator.viewModel.navigationChannel.navigate(data)

                         // Log each purchased item to Braze; items with children log each child
                         val brazeManager = viewModel.brazeManager
                         val cartItems = viewModel.cartModel.getCartItems2()
                         for (item in cartItems) {
                             // When i_2.Y reports true, the item's entries from i_2.S are logged
                             // instead of the item, each tagged with the parent's itemId.
                             val hasChildItems = com.adobe.marketing.mobile.internal.util.i_2.Y(item)
                             val context = brazeManager.context
                             if (hasChildItems) {
                                 for (child in com.adobe.marketing.mobile.internal.util.i_2.S(item)) {
                                     Braze.getInstance(context).logPurchase(
                                         child.name,
                                         "USD",
                                         child.totalPrice,
                                         child.quantity,
                                         brazeManager.buildCartItemProperties(item.itemId, child)
                                     )
                                 }
                             } else {
                                 // Top-level items pass null as the parent id to
                                 // buildCartItemProperties.
                                 Braze.getInstance(context).logPurchase(
                                     item.name,
                                     "USD",
                                     item.totalPrice,
                                     item.quantity,
                                     brazeManager.buildCartItemProperties(null, item)
                                 )
                             }
                         }
                         viewModel.checkoutAnalytics.analytics.sendElapsedTimeEvent(279)
                     }
                 } else if (value is OrderSubmitState) {
                     val error = value.exception
                     // A failed submit stops loading and then sends its exception to Crashlytics.
                     if (error != null) {
                         viewModel.clearOrderStatus()
                         viewModel.crashlyticsHelper.logException(error)
                     } else if (viewModel.state.value.let { it.cvvRowState?.showError == true || it.zipCodeState?.showError == true }) {
                         viewModel.clearOrderStatus()
                     } else {
                         viewModel.viewModel.showCheckoutUnavailable(null)
                     }
                 }
            }
            // Resets the zip code field.
            else -> {
                viewModel.submitButtonState.update { s -> s.copy(zipCodeState = ZipCodeState("", true, zipCodeChangedReference(viewModel))) }
            }
        }
    }
}
