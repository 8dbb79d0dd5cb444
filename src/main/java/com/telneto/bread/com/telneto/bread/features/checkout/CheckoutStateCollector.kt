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
import donations.CharityRoundupData
import java.math.BigDecimal
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import rewards.RewardsCache

// Collects one of the checkout flows; kind selects which one.
class CheckoutStateCollector(val viewModel: CheckoutController, val kind: Int) : FlowCollector<Any?> {
    /**
     * The same collector type serves several flows, so kind must match the flow it is collecting.
     * Any kind other than 0 to 3 resets the zip code field.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            // Destinations: the default destination refreshes the checkout state.
            0 -> {
                // Other destination values are ignored.
                if (value is CheckoutDestination.CheckoutDestinationDefault) {
                    viewModel.refreshCheckoutState()
                }
            }
            // Resets the CVV field.
            1 -> {
                // The reset replaces the whole CVV state with an empty value and a new change
                // callback, so whatever the user typed is dropped.
                viewModel.uiState.update { s -> s.copy(cvvState = CvvErrorState("", true, CvvChangedRef(viewModel))) }
            }
            // Shows an empty CVV field only when one is required, then reloads the payment cards.
            2 -> {
                 // cvvState becomes null when no CVV is required, so there is no CVV state at all
                 // rather than an empty one.
                 viewModel.uiState.update { s -> s.copy(
                     cvvState = if (viewModel.paymentRequirements().requiresCvv()) {
                         CvvErrorState("", true, CvvChangedHandlerReference(viewModel))
                     } else {
                         null
                     }
                 )}
                 viewModel.paymentCards = viewModel.loadPaymentCards()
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
                     viewModel.stopLoading()
                 }
                 if (value is OrderSubmitState && value.exception == null) {
                     val paymentSummary = value.summary
                     // A submit state without a summary only stops loading. None of the
                     // order completion steps run.
                     if (paymentSummary != null) {
                         // Clear rewards state of the finished order
                         val order = viewModel.orderModel()
                         RewardsModel.clearInformation(order.accountManager.customerStore.customerId())
                         RewardsModel.clearHistory()
                         RewardsCache.items.clear()
                         RewardSelection.selectedRewards = emptyList()
                         viewModel.orderModel().orderId = paymentSummary.orderId.toString()
                         viewModel.orderModel().paymentSummary = paymentSummary
                         viewModel.orderModel().displayInfo = paymentSummary.displayInfo

                         // Save a campus or AAFES card that the user asked to keep
                         val paymentsModel = viewModel.paymentsModel
                         val paymentsOrder = paymentsModel.orderModel
                         // Only the first selected card that is marked to save and is a campus or
                         // AAFES card gets saved. Other cards are not saved.
                         val campusCardDTO = paymentsOrder.paymentSelection?.selectedCards
                             ?.firstOrNull { card ->
                                 card.shouldSaveToAccount() && (card.isCampusCard() || card.isAAFES())
                             }
                             ?.campusCardDTO
                         val accountManager = paymentsModel.accountManager
                         if (campusCardDTO != null) {
                             val task = SaveCampusCardTask(campusCardDTO, accountManager.customerStore.customerId())
                             if (!task.isRunning()) {
                                 task.setBackgroundTask(true)
                                 task.setCallback(PaymentsTaskCallback(paymentsModel, 22))
                                 task.call()
                             }
                         }
                         // The selection is cleared only after the card data was read above.
                         // Clearing it first would leave no card to save.
                         val selection = paymentsOrder.paymentSelection
                         if (selection != null) {
                             selection.activeCard = null
                         }
                         if (selection != null) {
                             selection.selectedCards = null
                         }
                         paymentsModel.pendingCard = null
                         // A missing order or customer id is sent as an empty string, so both keys
                         // are always present in the event.
                         val orderId = paymentsOrder.orderId ?: ""
                         val customerId = accountManager.customerStore.customerId() ?: ""
                         AppsFlyerLib.getInstance().logEvent(
                             paymentsModel.context,
                             "af_purchase",
                             mapOf(
                                 "af_revenue" to paymentsOrder.total(),
                                 "af_order_id" to orderId,
                                 "af_customer_user_id" to customerId,
                                 "af_currency" to "USD"
                             )
                         )

                         androidx.compose.material.j0_2.A(
                             viewModel.sharedPreferencesUtil.preferences,
                             "HAS_SEEN_NOTIFICATION_DRAWER",
                             false
                         )

                         // Navigate to the confirmation screen on a fresh task
                         val navigator = viewModel.orderNavigator
                         val activityClass = if (navigator.orderModel().showsOrderConfirmation()) {
                             OrderConfirmationActivity::class.java
                         } else {
                             OrderStatusActivity::class.java
                         }
                         // With no cart or cart summary the donation total falls back to zero, so
                         // the roundup extra is always supplied.
                         val totalDonations = navigator.orderModel().cart?.cartSummary?.totalDonations
                             ?: BigDecimal.ZERO
                         val extras = mutableMapOf("CHARITY_ROUNDUP_DATA" to CharityRoundupData(totalDonations))
                         // NEW_TASK with CLEAR_TASK empties the back stack, so Back cannot return
                         // to the finished checkout.
                         val data = NavigationData(
                             activityClass,
                             Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK,
                             extras = extras
                         )
                         navigator.navigation.navigateTo(data)

                         // Log each purchased item to Braze; items with children log each child
                         val brazeManager = viewModel.brazeManager
                         // Items for which i_2.Y is true are logged once per child, with the
                         // parent's itemId. Other items are logged as one purchase with no parent
                         // id.
                         val cartItems = viewModel.orderModel().getCartItems()
                         for (item in cartItems) {
                             val hasChildItems = com.adobe.marketing.mobile.internal.util.i_2.Y(item)
                             val context = brazeManager.context
                             if (hasChildItems) {
                                 for (child in com.adobe.marketing.mobile.internal.util.i_2.S(item)) {
                                     Braze.getInstance(context).logPurchase(
                                         child.name,
                                         "USD",
                                         child.totalPrice,
                                         child.quantity,
                                         BrazeManager.purchaseProperties(item.itemId, child)
                                     )
                                 }
                             } else {
                                 Braze.getInstance(context).logPurchase(
                                     item.name,
                                     "USD",
                                     item.totalPrice,
                                     item.quantity,
                                     BrazeManager.purchaseProperties(null, item)
                                 )
                             }
                         }
                         // Tracked once, after every purchase has been logged.
                         viewModel.checkoutAnalytics.tracker.track(279)
                     }
                 } else if (value is OrderSubmitState) {
                     // An error stops loading and is logged, without showing an error. With no
                     // error, an inline payment error only stops loading. Only when neither exists
                     // is showError called.
                     val error = value.exception
                     if (error != null) {
                         viewModel.stopLoading()
                         viewModel.crashlyticsHelper.logException(error)
                     } else if (viewModel.paymentRequirements().hasInlineError()) {
                         viewModel.stopLoading()
                     } else {
                         viewModel.showError()
                     }
                 }
            }
            // Resets the zip code field.
            else -> {
                viewModel.uiState.update { s -> s.copy(zipCodeState = ZipCodeState("", true, zipCodeChangedReference(viewModel))) }
            }
        }
    }
}
