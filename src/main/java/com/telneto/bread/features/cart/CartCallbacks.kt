/*
 * Dispatches cart callbacks by an integer kind fixed at construction, so one class serves as many
 * different success and failure handlers passed to the view model's managers. Each call casts its
 * argument according to the kind, then shows errors, refreshes the cart, shows snackbars or
 * modals, or navigates. Kind 14 can start a product availability check whose success handler is
 * another instance of this class with kind 3, and may then apply the sweet deal rule code.
 */
package com.telneto.bread.features.cart

import analytics2.AnalyticsTracker
import app.cart.utils.CartHelper
import com.telneto.bread.R
import com.telneto.bread.com.telneto.bread.features.cart.rewards.RewardOffers
import com.telneto.bread.common.composables.layout.LayoutCallbacks
import com.telneto.bread.common.composables.layout.modals.Action
import com.telneto.bread.common.composables.layout.modals.ModalController
import com.telneto.bread.common.composables.layout.modals.ModalData
import com.telneto.bread.common.composables.layout.modals.ModalHeader
import com.telneto.bread.common.composables.layout.modals.PlainText
import com.telneto.bread.common.composables.layout.modals.RewardModalState
import com.telneto.bread.common.composables.managers.ExecuteParams
import com.telneto.bread.common.composables.managers.SnackbarManager
import com.telneto.bread.common.error.TelnetoException
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.models.Cart
import com.telneto.bread.common.models.NavigationData
import com.telneto.bread.views.EGiftCardSelectionActivity
import androidx.activity.result.ActivityResult as LaunchResult

/**
 * The kind is fixed per instance; any value outside 0 to 15 falls to the else branch, which
 * handles its argument as an error.
 */
class CartCallbacks(
    private val viewModel: CartViewModel,
    private val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        // Kinds that cast p1 throw ClassCastException when given another type, so each instance
        // must be registered only where its expected argument type is delivered.
        when (kind) {
            0 -> { // Opens the e-gift card selection screen
                viewModel.navigationManager.navigate(NavigationData(EGiftCardSelectionActivity::class.java))
            }
            1 -> {
                val exception = p1 as TelnetoException
                // The snackbar appears before the error is shown, and unlike kind 2 the cart is
                // not refreshed here.
                SnackbarManager.showMessage(
                    StringResource("unable to update quantity")
                )
                viewModel.showCartError(exception)
            }
            2 -> {
                val exception = p1 as TelnetoException
                viewModel.showCartError(exception)
                viewModel.refreshCart()
            }
            3 -> {
                viewModel.refreshCart()
                // The modal is shown only when the availability use case reports that checkout can
                // proceed; its cancel action hands off to CartClickHandler with kind 7.
                if (viewModel.productAvailabilityUseCase.canCheckout) {
                    ModalController.show(
                        ModalData(
                            title = StringResource(R.string.side_oos_cart_title),
                            description = PlainText(StringResource(R.string.side_oos_cart_subtitle)),
                            acceptButton = Action(
                                label = StringResource(R.string.side_oos_primary_cta_dismiss)
                            ),
                            cancelButton = Action(
                                label = StringResource(R.string.cancel),
                                action = CartClickHandler(viewModel, 7)
                            ),
                        )
                    )
                }
            }
            4 -> {
                // Kinds 4, 6 and 9 behave the same: a snackbar with a null argument followed by a
                // cart refresh.
                CartViewModel.showOrderUpdatedSnackbar(null)
                viewModel.refreshCart()
            }
            5 -> {
                val exception = p1 as TelnetoException
                viewModel.showCartError(exception)
            }
            6 -> {
                CartViewModel.showOrderUpdatedSnackbar(null)
                viewModel.refreshCart()
            }
            7 -> {
                val exception = p1 as TelnetoException
                viewModel.showCartError(exception)
            }
            8 -> {
                viewModel.refreshCart()
            }
            9 -> {
                val cart = p1 as Cart
                CartViewModel.showOrderUpdatedSnackbar(null)
                viewModel.refreshCart()
            }
            10 -> {
                val exception = p1 as TelnetoException
                viewModel.showCartError(exception)
            }
            11 -> {
                viewModel.refreshCart()
            }
            12 -> {
                val exception = p1 as TelnetoException
                viewModel.showCartError(exception)
            }
            13 -> { // Shows the upsell success modal for the matching result code
                val result = p1 as LaunchResult
                // Any other result code leaves the screen unchanged.
                if (result.resultCode == 1000000012) {
                    val content = viewModel.globalConfigModel.subscriptionCartUpsellContent
                    // Missing content falls back to empty strings, so the analytics event and the
                    // modal appear only when both title and message are configured.
                    val title = content?.nonQualifyingUpsell?.successTitle ?: ""
                    val message = content?.nonQualifyingUpsell?.successMessage ?: ""
                    if (title.isNotEmpty() && message.isNotEmpty()) {
                        AnalyticsTracker.sendEventWithoutData(
                            viewModel.cartAnalytics.analytics,
                            "Coffee Upsell View",
                        )
                        RewardModalState.info = ModalHeader(
                            title = StringResource(title),
                            description = StringResource(message)
                        )
                        RewardModalState.visible.value = true
                    }
                }
            }
            14 -> {
                val cart = p1 as Cart
                viewModel.refreshCart(true, true)
                if (!CartHelper.isSpecialCafe(viewModel.cartModel)) {
                    // Special cafes skip the product availability check. Its success re-enters
                    // this class as kind 3, which refreshes and may show the unavailable-sides
                    // modal.
                    viewModel.modalManager.start(
                        ExecuteParams<Unit?>(
                            ProductAvailabilityLambda(viewModel)::invoke,
                            CartCallbacks(viewModel, 3),
                            { LayoutCallbacks(27)(it) },
                        )
                    )
                }
                // The sweet deal logic runs only while no promo code is applied.
                if (!CartViewModel.promoCodeApplied) {
                    val offers = viewModel.dpeOfferHelper
                    val itemIds = HashSet<Long>()
                    CartHelper.getCartItems(offers.cartModel).forEach { item ->
                        itemIds.add(item.itemId)
                    }
                    val ruleCode = offers.globalConfigModel.makeItASweetDealRuleCode() ?: ""
                    val eligibleOffers = offers.getEligibleOfferItems(ruleCode)
                    // For example, cart item ids {5, 9} and eligible offer ids {9} give a match,
                    // so the call returns and no deal is applied; with no match the deal is
                    // applied.
                    val hasEligible = eligibleOffers.filter { offer ->
                        itemIds.contains(offer.itemId)
                    }
                    // This return exits invoke entirely, not only this branch.
                    if (hasEligible.isNotEmpty()) return
                    // The rule code is read again from the view model's config rather than the
                    // helper's, and nothing is applied when it is null.
                    val code = viewModel.globalConfigModel.makeItASweetDealRuleCode()
                    if (code != null) {
                        viewModel.applyMakeItASweetDeal(code)
                    }
                }
            }
            15 -> {
                val exception = p1 as TelnetoException
                viewModel.showCartError(exception)
            }
            else -> {
                // Like kinds 5, 7, 10, 12 and 15, this branch treats the argument as a
                // TelnetoException.
                val exception = p1 as TelnetoException
                viewModel.showCartError(exception)
            }
        }
    }
}
