/*
 * Shows checkout dialogs and snackbars, opens the cafe confirmation screen, and relays repository
 * results. Construction first fills the injected fields through the app component, then launches a
 * collector on the supplied scope that keeps only the CheckoutResult values from the payment
 * repository's results. The dialog helpers go through showModal into ModalController, while
 * banners and several payment errors go to SnackbarManager. The slot and curbside dialogs call
 * back into cartModel or navigateToConfirmCafe, depending on the button pressed. showPaymentError
 * picks one outcome per response and may emit a NavigateToManageCards event on the events flow.
 */
package com.telneto.bread.com.telneto.bread.features.checkout

import com.telneto.bread.TelnetoApp
import com.telneto.bread.R
import com.telneto.bread.common.composables.layout.modals.Action
import com.telneto.bread.common.composables.layout.modals.MarkdownText2 as MarkdownText
import com.telneto.bread.common.composables.layout.modals.ModalController
import com.telneto.bread.common.composables.layout.modals.ModalData
import com.telneto.bread.common.composables.managers.NavigationManager
import com.telneto.bread.common.composables.managers.SnackbarData
import com.telneto.bread.common.composables.managers.SnackbarData2
import com.telneto.bread.common.composables.managers.SnackbarManager
import com.telneto.bread.common.error.TelnetoException
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.models.DateFormatter
import com.telneto.bread.common.models.ErrorResponse
import com.telneto.bread.common.models.NavigationData
import com.telneto.bread.common.models.OrderType
import com.telneto.bread.egiftcard.GiftCardPurchase
import com.telneto.bread.features.cartsummary.CartSummaryViewModel
import com.telneto.bread.features.confirmcafe.ConfirmCafe
import com.telneto.bread.network.utils.CrashlyticsHelper
import com.telneto.bread.order.CafeSelectionManager
import com.telneto.bread.com.telneto.bread.features.checkout.CartRepository
import com.telneto.bread.com.telneto.bread.features.checkout.CartRepository as CheckoutViewModelInjector
import androidx.compose.foundation.text.input.internal.a_2
import com.telneto.bread.order.repository.OrderHistoryRepository

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch

import app.messages.ErrorMessageIds

import org.joda.time.DateTime

import scope.AppCoroutineScope

/**
 * Shows the checkout dialogs and banners and opens the cafe confirmation screen from the checkout drawer.
 */
class CheckoutViewModel2(
    val scope: AppCoroutineScope,
    val navigationChannel: NavigationManager
) {

    @Inject
    lateinit var cartModel: CartRepository

    @Inject
    lateinit var currentCafeModel: CafeSelectionManager

    @Inject
    lateinit var dateFormatter: DateFormatter

    @Inject
    lateinit var paymentErrorMessageMapper: ErrorMessageIds

    @Inject
    lateinit var eGiftCardModel: GiftCardPurchase

    @Inject
    lateinit var crashlyticsHelper: CrashlyticsHelper

    @Inject
    lateinit var orderTipModel: CartSummaryViewModel

    @Inject
    lateinit var checkoutModel: CheckoutPaymentValidator

    /**
     * Same CartRepository type as cartModel, under an alias; its results flow feeds the collector
     * started in init.
     */
    @Inject
    lateinit var paymentRepository: CheckoutViewModelInjector

    @Inject
    lateinit var orderRepository: OrderHistoryRepository

    init {
        // Must run before the launch below, because the collector reads the lateinit
        // paymentRepository.
        TelnetoApp.getAppComponent().inject(this)

        // The collection runs on the app coroutine scope passed in, not on a scope owned by this
        // class.
        // The submit state is one of them: its error shows here, the checkout controller opens a placed order.
        scope.launch { paymentRepository.results.filterIsInstance<CheckoutResult>().collect(a_2(this@CheckoutViewModel2, 8)) }
    }

    /**
     * Only this class can emit; collectors get the read-only navigation view.
     */
    private val mutableNavigation = MutableSharedFlow<CheckoutDrawerNavigationState>()
    val navigation = mutableNavigation.asSharedFlow()

    /**
     * Public and mutable, so outside code may emit too; with the default no-replay setup, an event
     * emitted while nobody collects is lost.
     */
    val mutableEvents = MutableSharedFlow<CheckoutEvents>()
    val events = mutableEvents.asSharedFlow()

    /**
     * A one-button dialog: no cancel label is passed, so showModal builds no cancel button.
     */
    fun showDialog(
        title: StringResource,
        description: StringResource? = null,
        acceptLabel: StringResource,
        acceptAction: (() -> Unit)? = null
    ) = showModal(
        title, description, acceptLabel, acceptAction
    )

    /**
     * A null acceptAction becomes a no-op, and the description is wrapped as markdown text; the
     * cancel button exists only when cancelLabel is non-null, so a cancelAction given without a
     * label is dropped.
     */
    fun showModal(
        title: StringResource,
        description: StringResource?,
        acceptLabel: StringResource,
        acceptAction: (() -> Unit)?,
        cancelLabel: StringResource? = null,
        cancelAction: (() -> Unit)? = null
    ) = ModalController.show(
        ModalData(
            title = title,
            description = description?.let { MarkdownText(description) },
            acceptButton = Action(acceptLabel, action = acceptAction ?: {}),
            cancelButton = cancelLabel?.let { Action(cancelLabel, action = cancelAction ?: {}) }
        )
    )

    /**
     * Copies only the text and colour into the SnackbarData2 that the manager takes.
     */
    fun showBanner(data: SnackbarData) {
        SnackbarManager.sendSnackbar(SnackbarData2(data.text, data.snackbarColor))
    }

    /**
     * The message is formatted with the cart's minimum order amount, read at the moment the dialog
     * is built.
     */
    fun showMinDeliveryAmountError() = showDialog(
        title = StringResource(R.string.min_delivery_amount_not_reached),
        description = StringResource(
            R.string.min_delivery_amount_not_reached_message,
            cartModel.getMinOrderAmount()
        ),
        acceptLabel = StringResource(R.string.okay)
    )

    /**
     * Falls back to the generic retry text when e is null.
     */
    fun showCheckoutUnavailable(e: TelnetoException?) = showDialog(
        title = StringResource(R.string.checkout_unavailable),
        description = StringResource(e?.displayStringId ?: R.string.generic_error_with_retry),
        acceptLabel = StringResource(R.string.okay)
    )

    /**
     * Accept stores fulfillmentTime on the cart, and cancel opens the cafe confirmation screen
     * with OrderType.RPU.
     */
    fun showSlotUnavailable(fulfillmentTime: DateTime) = showModal(
        title = StringResource(R.string.slot_unavailability_message_title),
        description = StringResource(
            R.string.slot_unavailability_message_body_combined,
            dateFormatter.formatOrderFulfillmentDetails(fulfillmentTime)
        ),
        acceptLabel = StringResource(R.string.slot_unavailability_message_accept_new_time),
        acceptAction = {
            cartModel.setFulfillmentTime(
                fulfillmentTime
            )
        },
        cancelLabel = StringResource(R.string.slot_unavailability_message_choose_another_time),
        cancelAction = { navigateToConfirmCafe(OrderType.RPU) }
    )

    /**
     * Accept only stores fulfillmentTime on the cart, as in showSlotUnavailable; cancel opens the
     * cafe confirmation screen with OrderType.DELIVERY.
     */
    fun showCurbsideUnavailable(fulfillmentTime: DateTime) = showModal(
        title = StringResource(R.string.time_not_available),
        description = StringResource(R.string.curbside_unavailable_modal_message),
        acceptLabel = StringResource(R.string.switch_to_in_cafe),
        acceptAction = {
            cartModel.setFulfillmentTime(
                fulfillmentTime
            )
        },
        cancelLabel = StringResource(R.string.switch_to_delivery),
        cancelAction = { navigateToConfirmCafe(OrderType.DELIVERY) }
    )

    /**
     * params holds the cafe only if one is selected, and the address only for delivery carts with
     * a known address, while extras always carries the type and the two checkout flags. In params
     * + extras the right map wins on a shared key, though none overlap here. Example: a pickup
     * cart with no cafe selected sends only the three fixed extras.
     */
    fun navigateToConfirmCafe(type: OrderType) {
        val params = mutableMapOf<String, Any>()
        currentCafeModel.cafe?.let {
            params["com.telneto.bread.extra.CAFE"] = it
        }

        val address = cartModel.getDeliveryAddress()
        if (cartModel.isDelivery && address != null) {
            params["com.telneto.bread.address"] = address
        }

        val extras = mutableMapOf<String, Any>(
            "com.telneto.bread.order.extra.type" to type,
            "FROM_CHECKOUT_DRAWER" to true,
            "OPEN_CHECKOUT" to true
        )
        navigationChannel.navigate(
            NavigationData(
                destination = ConfirmCafe::class.java,
                extras = params + extras
            )
        )
    }


    /**
     * Picks exactly one outcome. A null response, or one with errorCode "401", shows the
     * load-failure snackbar; otherwise the tests run in the order CVV, declined, tip, PayPal,
     * fallback, so a key matching several takes the first.
     */
    fun showPaymentError(response: ErrorResponse?) {
        val errorName = StringResource(R.string.payment_method_loading_failure)
        val message = StringResource(
            paymentErrorMessageMapper.resolveMessageId(
                R.string.generic_error_with_retry,
                response?.errorMessageKey
            )
        )
        // Compares the mapped message, not the raw key, so any key the mapper resolves to
        // ps_cc_declined counts as declined.
        val isPaymentDeclinedError = message == StringResource(R.string.ps_cc_declined)
        // This is the error message key, not response.errorCode; the prefix and contains tests
        // below run on it and are false when it is null.
        val errorCode = response?.errorMessageKey
        val isInvalidCardCVV =
            errorCode?.startsWith("ps.cc.invalidcarddata2") ?: false
        val isTipLimitReached =
            errorCode?.contains("api.tip.amount.invalid") ?: false
        // A key like "ps.pp.x" matches here, but "ps.cc.invalidcarddata2x" is taken earlier by the
        // CVV test.
        val isPayPalConnectError = errorCode?.startsWith("ps.pp") ?: false

        when {
            response != null && response.errorCode != "401" -> {
                if (isInvalidCardCVV) {
                    // emit suspends, so it runs in a coroutine; this path shows no dialog or
                    // snackbar.
                    scope.launch {
                        mutableEvents.emit(CheckoutEvents.NavigateToManageCards)
                    }
                } else if (isPaymentDeclinedError) {
                    showDialog(
                        title = message,
                        acceptLabel = StringResource(R.string.okay)
                    )
                } else if (isTipLimitReached) {
                    showDialog(
                        title = StringResource(R.string.order_tip_error_header),
                        description = StringResource(R.string.order_tip_error_body),
                        acceptLabel = StringResource(R.string.update_tip_cta)
                    )
                } else if (isPayPalConnectError) {
                    SnackbarManager.showMessage(StringResource(R.string.paypal_error_new))
                } else {
                    SnackbarManager.showMessage(message)
                }

            }
            else -> {
                // Reached for a null response or errorCode "401" without looking at the message
                // key.
                SnackbarManager.showMessage(errorName)
            }
        }
    }
}
