/*
 * Turns each cart-screen event into an action on a CartViewModel: page navigation, a snackbar, a
 * modal dialog, a loading-manager signal, a background job started through the modal manager, or a
 * coroutine. The view model supplies the navigation, loading and modal managers and the cart data
 * that every branch reads. The CartUnsavedState branch checks a fixed order of cart conditions and
 * shows the first one that applies, sending CartRefreshingState only when none apply. Other
 * branches build callbacks (CartClickHandler, ActionCallback, CartCallbacks and others) bound to
 * the same view model, so any later button press or job result is handled by that view model.
 */
package com.telneto.bread.features.cart

import analytics2.ScreenTrackingOverrides
import androidx.lifecycle.viewModelScope
import app.cart.utils.CartHelper
import com.adobe.marketing.mobile.internal.util.i_2
import com.telneto.bread.R
import com.telneto.bread.com.telneto.bread.features.checkout.ActionCallback
import com.telneto.bread.com.telneto.bread.views.accounthub.aboutyou.DispatchLambda
import com.telneto.bread.common.composables.layout.LayoutCallbacks
import com.telneto.bread.common.composables.layout.modals.Action
import com.telneto.bread.common.composables.layout.modals.ModalController
import com.telneto.bread.common.composables.layout.modals.ModalData
import com.telneto.bread.common.composables.layout.modals.PlainText
import com.telneto.bread.common.composables.managers.ExecuteParams
import com.telneto.bread.common.composables.managers.Action as SnackbarAction
import com.telneto.bread.common.composables.managers.SnackbarData2
import com.telneto.bread.common.composables.managers.SnackbarManager
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.models.MenuItemType
import com.telneto.bread.common.models.NavigationData
import com.telneto.bread.common.models.OrderType
import com.telneto.bread.common.models.SequenceNumberList
import com.telneto.bread.common.models.isDelivery
import com.telneto.bread.common.models.isDineIn
import com.telneto.bread.features.cart.bakeryUpsellDrawer.BakeryUpsellActivity
import com.telneto.bread.features.cart.composables.QuantitySelectorData
import com.telneto.bread.views.AddPromoCodeActivity
import app.dispatch2.ActionLambda
import java.math.BigDecimal
import kotlinx.coroutines.launch
import app.location.SnackbarStyle

/**
 * Implements (CartEvent) -> Unit, so an instance can be passed wherever a cart event callback is
 * expected. The receiver is typed Any? but is cast to CartViewModel on every event.
 */
class CartEventReference(
    private val receiver: Any?
) : (CartEvent) -> Unit {

    /**
     * A null receiver, or one that is not a CartViewModel, makes the cast throw before any event
     * is handled. Each branch handles its event and exits, and CartUnsavedState runs at most one
     * of its outcomes.
     */
    override operator fun invoke(event: CartEvent) {
        val viewModel = receiver as CartViewModel
        val cartEvents = viewModel.navigationManager
        val loadingManager = viewModel.loadingManager
        val modalManager = viewModel.modalManager
        when (event) {
            is Navigate -> cartEvents.navigateToPage(event.navigationData)
            is CartUnsavedState -> {
                val points = viewModel.cartModel
                // True only when a cart exists and every item in it is available to add to the
                // order and not flagged unavailable; an unavailable item makes it false and leads
                // to the unavailable-items snackbar below.
                val isEmptyCart = (points.hasCart
                        && CartHelper.getCartItems(points).all {
                    it.availability.isAvailableToAddToOrder()
                            && !it.isUnavailable
                })

                // Only delivery orders can fall below this minimum. An empty cart always counts as
                // below it.
                val belowDeliveryMinimum = if (viewModel.cartModel.orderType.isDelivery) {
                    val cartSubtotal = CartHelper.getSubTotalBeforeSavings(
                        viewModel.cartModel
                    )

                    // Both amounts are truncated to whole units before comparing, so a subtotal of
                    // 24.40 against a minimum of 24.50 compares 24 with 24 and does not count as
                    // below.
                    viewModel.cartModel.isCartEmpty
                            || (cartSubtotal.toLong() < viewModel.cartModel.minOrderAmount.toLong())
                } else {
                    false
                }

                val needsTableNumber = viewModel.cartModel.orderType.isDineIn &&
                        viewModel.cartModel.tableNumber == 0 &&
                        !viewModel.currentCafeModel.isContactlessDineInAvailable

                // The curbside check takes its subtotal from the price helper's cart summary, not
                // from viewModel.cartModel as the delivery check does.
                val cartPriceHelper = viewModel.cartPriceHelper
                val cartSubtotal = CartHelper
                    .getSubTotalBeforeSavings(
                        cartPriceHelper
                            .cartSummaryModel
                            .cartModel
                    )
                // With no current cafe or no curbside minimum, the minimum becomes 0, and no
                // subtotal is below 0.
                val curbsideMinAmount = BigDecimal.valueOf((cartPriceHelper
                    .cartModel
                    .cafeSession
                    .currentCafe
                    ?.curbsideMinAmt ?: 0).toLong())
                // Applies only to curbside orders with a non-empty cart.
                val belowCurbsideMinimum = cartSubtotal < curbsideMinAmount &&
                        cartPriceHelper.cartModel.orderType == OrderType.CURBSIDE &&
                        !viewModel.cartModel.isCartEmpty

                // Highest-priority case: there is at least one non-null out-of-stock item that
                // passes i_2.V.
                if (CartHelper.getOutOfStockItems(viewModel.cartModel).isNotEmpty() &&
                    CartHelper.getOutOfStockItems(viewModel.cartModel).filterNotNull().any { i_2.V(it) }
                ) {
                    // Groups only the out-of-stock items that pass the same check and keeps the
                    // first group, or null if grouping returns nothing.
                    val unavailableComboSet = viewModel.offerCalculator.groupCartItems(
                        CartHelper.getOutOfStockItems(viewModel.cartModel)
                            .filterNotNull().filter { i_2.V(it) }
                    ).firstOrNull()

                    val cartItem = unavailableComboSet?.firstItem
                    // The snackbar with a Customize action needs both a group and its first item.
                    // If either is missing, the generic unavailable-items snackbar is shown
                    // instead.
                    if (cartItem != null && unavailableComboSet != null) {
                        val action = SnackbarAction(
                            StringResource(R.string.customize),
                            { ActionLambda(receiver = viewModel, kind = 16, firstArg = unavailableComboSet, secondArg = cartItem)() }
                        )

                        SnackbarManager.sendSnackbar(
                            SnackbarData2(
                                StringResource(R.string.stocked_out_item_ingredients_snackbar_message),
                                SnackbarStyle.DARK,
                                action = action
                            )
                        )
                    } else {
                        viewModel.showUnavailableItemsSnackbar()
                    }
                } else if (!isEmptyCart) {
                    // Reached when some cart item is unavailable, or when no cart exists.
                    viewModel.showUnavailableItemsSnackbar()

                } else if (needsTableNumber) {
                    val modalData = ModalData(
                        title = StringResource(R.string.found_a_table),
                        acceptButton = Action(
                            label = StringResource(R.string.enter_table_number),
                            action = CartClickHandler(viewModel, 4),
                        ),
                        cancelButton = Action(
                            label = StringResource(R.string.switch_to_rapid_pickup),
                            action = CartClickHandler(viewModel, 5),
                        ),
                        cancelOnOutsideTap = false
                    )

                    ModalController.show(modalData)
                } else if (belowDeliveryMinimum) {
                    val modalData = ModalData(
                        title = StringResource(R.string.min_delivery_amount_not_reached),
                        description = PlainText(
                            StringResource(
                                R.string.min_delivery_amount_not_reached_message,
                                viewModel.cartModel.minOrderAmount.toString()
                            )
                        ),
                        acceptButton = Action(
                            label = StringResource(R.string.okay)
                        )
                    )

                    ModalController.show(modalData)
                } else if (belowCurbsideMinimum) {
                    // The modal is tracked as a screen view first, with the page name and level
                    // overridden so it is reported separately from the cart page.
                    val cartAnalytics = viewModel.cartAnalytics
                    val overrides = ScreenTrackingOverrides(
                        null,
                        mapOf(
                            "cd.appPageName" to "Curbside Minimum Not Met Modal",
                            "cd.appPageLevel1" to "Cart"
                        )
                    )
                    cartAnalytics.analytics.trackScreen("CartActivity", overrides)

                    val minimum = viewModel.cartModel.cafeSession.currentCafe?.curbsideMinAmt ?: 0

                    // The switch-to-pickup button exists only when the current cafe has pickup
                    // enabled. Otherwise cancelButton is null and the modal offers only the
                    // return-to-menu button.
                    val switchPickup = viewModel.cartModel.cafeSession.currentCafe?.takeIf {
                        it.isPickupEnabled
                    }?.let {
                        Action(
                            label = StringResource(R.string.switch_to_cafepickup),
                            action = CartClickHandler(viewModel, 2)
                        )
                    }

                    // The minimum is formatted as a dollar amount with a fixed ".00", so a minimum
                    // of 15 is shown as "$15.00".
                    val description = PlainText(
                        StringResource(
                            R.string.curbside_minimum_body, "${'$'}${minimum}.00"
                        )
                    )

                    val modalData = ModalData(
                        title = StringResource(R.string.curbside_minimum_title),
                        description = description,
                        acceptButton = Action(
                            label = StringResource(R.string.curbside_minimum_return_to_menu),
                            action = CartClickHandler(viewModel, 3)
                        ),
                        cancelButton = switchPickup,
                        cancelOnOutsideTap = false
                    )
                    ModalController.show(modalData)
                } else {
                    // No blocking condition was found, so the loading manager is sent
                    // CartRefreshingState.
                    loadingManager.send(CartRefreshingState.Instance)
                }
                return
            }
            is CartDismissedState -> {
                // A null or empty promo code sends the user to the add-promo-code screen.
                // Otherwise the user is asked to confirm removal of the current code.
                val promoCode = CartHelper.getSpecialPromoCode(viewModel.cartModel)

                if (promoCode.isNullOrEmpty()) {
                    cartEvents.navigateToPage(NavigationData(AddPromoCodeActivity::class.java))
                } else {
                    val modalData = ModalData(
                        title = StringResource(R.string.remove_promo_code_confirmation),
                        acceptButton = Action(
                            label = StringResource(R.string.remove),
                            action = ActionCallback(26, viewModel, promoCode)
                        ),
                        cancelButton = Action(
                            label = StringResource(R.string.cancel)
                        )
                    )

                    ModalController.show(modalData)
                }
                return
            }
            is CharityRoundUpToggle -> {
                val isToggled = event.isToggled
                // Does something only when the cart has a round-up donation item. The first
                // ExecuteParams argument is the job to run and the next two are callbacks bound to
                // the view model and the toggle state.
                CartHelper.getRoundUpDonation(viewModel.cartModel)
                    ?.let { roundUpDonationItem ->
                        modalManager.start(
                            ExecuteParams<Unit?>(
                                DonationCartLambda(isToggled = isToggled, viewModel = viewModel, roundUpDonationItem)::invoke,
                                CartOffersHandler(viewModel, isToggled, 0),
                                CartCallbacks(viewModel, 2)
                            )
                        )
                        return
                    }
            }

            is CartEmptyPromptState -> {
                // Forwards the event's own Instance to the loading manager without checking the
                // cart.
                loadingManager.send(CartEmptyPromptState.Instance)
                return
            }
            is RemoveCartItem -> {
                val cartItemSet = event.cartItemSet
                // Collects the sequence number of every item in the set, so all of them are
                // deleted together.
                val cartSequenceNumList = SequenceNumberList(
                    cartItemSet.cartItemList.map { it.sequenceNum }
                )
                // The Undo action carries the whole removed item set, so ActionCallback gets the
                // original items back.
                val action = SnackbarAction(
                    StringResource(R.string.undo),
                    ActionCallback(27, viewModel, cartItemSet)
                )

                val deleteItemLambda =
                    DeleteCartItemsLambda(viewModel, cartSequenceNumList, cartItemSet)

                // The Undo action is not shown here. It goes into this DispatchLambda, which
                // becomes the second callback of the delete job.
                val errorHandler = DispatchLambda(22, viewModel, action)

                val executeParams = ExecuteParams<Unit?>(
                    deleteItemLambda,
                    { errorHandler(it) },
                    CartCallbacks(viewModel, 16),
                    CartClickHandler(viewModel, 0)
                )

                modalManager.start(executeParams)
                return
            }
            is UpdateCartItemQuantity -> {
                val cartItemSet = event.cartItemSet
                val cartSummaryModel = viewModel.cartSummaryModel

                // Works out the highest quantity the selector offers. An empty item set gives 1.
                val maxQuantity = cartItemSet.firstItem?.let { firstItem ->
                    when {
                        // Items that pass i_2.Y are limited by the smaller of the available
                        // quantities of their first two child items, for example 3 and 5 allow 3.
                        // This branch reads child indexes 0 and 1.
                        i_2.Y(firstItem) -> {
                            val speedFreakId = firstItem.childItems[0].itemId
                            val smoothieId = firstItem.childItems[1].itemId
                            val speedFreakQty = cartSummaryModel
                                .getQuantity(speedFreakId)
                            val smoothieQty = cartSummaryModel
                                .getQuantity(smoothieId)
                            speedFreakQty.coerceAtMost(smoothieQty)
                        }

                        // E-gift cards are capped at 20: a catalog maximum of 50 gives 20, 5 gives
                        // 5, and a missing catalog or item gives 20.
                        firstItem.isEGiftCard -> {
                            val giftCardModel = cartSummaryModel.giftCardModel
                            val catalog = giftCardModel.catalog
                            minOf(catalog?.giftCardItems?.firstOrNull()?.maxAmount ?: 20, 20)
                        }

                        else -> {
                            cartSummaryModel.getQuantity(firstItem.itemId)
                        }
                    }
                } ?: 1

                // Builds one entry per quantity from 1 to the maximum and marks the one equal to
                // the current quantity. A maximum of 3 with quantity 2 gives 1, 2 and 3 with 2
                // selected. If the maximum is 0 or less, the list is empty.
                val dataList: List<QuantitySelectorData> = (1..maxQuantity).map { index ->
                    QuantitySelectorData(
                        value = index,
                        isSelected = (index == cartItemSet.quantity),
                        cartItemSet = cartItemSet
                    )
                }

                // The drawer data must be stored in uiState before the toggle is sent, so the
                // selector opens with the new entries.
                viewModel.uiState = viewModel.uiState.copy(
                    quantitySelectorDrawerData = dataList
                )
                loadingManager.send(ToggleCartSelector(true))
                return
            }
            is CartLoadingState -> {
                viewModel.showCartWarning()
                return
            }
            is CartSavingState -> {
                // Starts the e-gift card job through the modal manager. Its two callbacks are a
                // CartCallbacks bound to the view model and a LayoutCallbacks.
                modalManager.start(
                    ExecuteParams<Unit?>(
                        EGiftCardLambda(viewModel)::invoke, CartCallbacks(viewModel, 0), { LayoutCallbacks(26)(it) }
                    )
                )
                return
            }
            is CartIdleState -> {
                viewModel.applyMakeItASweetDeal(null)
                return
            }
            is OpenEldaVoUpsellDrawer -> {
                // The cart offer is passed to the upsell screen as an extra under the string key
                // "EldaVoData".
                cartEvents.navigateToPage(
                    NavigationData(
                        BakeryUpsellActivity::class.java,
                        extras = mutableMapOf(
                            "EldaVoData" to event.cartOffer
                        )
                    )
                )
                return
            }
            is CartEmptyState -> {
                // Shows the subscription learn-more modal with a subscribe-now label and a
                // callback that can open the registration drawer.
                viewModel.subscriptionHelper.showLearnMoreModal(
                    StringResource(R.string.subscribe_now),
                    ShowRegistrationDrawerReference(viewModel)
                )
            }
            is EditSide -> {
                val cartItemSet = event.cartItemSet
                // Continues only if the first item passes i_2.Y and has both a side item and child
                // items. Otherwise the event is ignored.
                cartItemSet.firstItem?.takeIf { i_2.Y(it) }?.let { cartItem ->
                    cartItem.sideItem?.let { sideItem ->
                        cartItem.childItems?.let { childItems ->
                            val sideItemOptions = childItems.filter { childItem ->
                                childItem.type == MenuItemType.PRODUCT
                            }

                            // The side selection runs as a coroutine in viewModelScope, so it is
                            // cancelled when the view model is cleared.
                            viewModel.viewModelScope.launch(
                                block = SelectComboSideLambda(
                                    viewModel,
                                    cartItem,
                                    sideItem,
                                    cartItemSet,
                                    sideItemOptions
                                )
                            )
                        }
                    }
                }
            }
        }
    }
}
