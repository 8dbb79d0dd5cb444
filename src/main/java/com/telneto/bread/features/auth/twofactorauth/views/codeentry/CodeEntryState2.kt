/*
 * Holds observable UI state for one of three screens in a single Compose MutableState, chosen by
 * which constructor runs: change-order options, start-order fulfilment choices, or verification
 * code entry. Only the code-entry form is read back. getUiState casts the stored value to
 * CodeEntryViewState, and updateCode, clearError and showLoading each read that value, build a
 * modified copy and write it back through setUiState. Those methods therefore need an instance
 * made with the five-argument constructor and otherwise fail with a ClassCastException.
 */
package com.telneto.bread.features.auth.twofactorauth.views.codeentry

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.changeorder.ViewState as ChangeOrderViewState
import com.telneto.bread.R
import com.telneto.bread.features.deeplink.DispatchingCallback
import com.telneto.bread.features.startorder.ViewState as StartOrderViewState
import com.telneto.bread.subscriptions.CallbackDispatcher
import com.telneto.bread.views.changeorder.ChangeOrderOption

class CodeEntryState2 {

    // Holds a ChangeOrderViewState, a StartOrderViewState or a CodeEntryViewState, depending on the constructor used
    @JvmField
    val uiState: MutableState<Any>

    /**
     * Passes the ten change-order arguments, in the same order, into a ChangeOrderViewState.
     */
    constructor(
        orderType: ChangeOrderOption,
        onOrderDetailTypeSelected: CallbackDispatcher,
        showDeliveryAddress: Boolean,
        deliveryAddress: ChangeOrderOption,
        location: ChangeOrderOption,
        showPickupMethodType: Boolean,
        pickupMethodType: ChangeOrderOption,
        showDateTime: Boolean,
        dateTime: ChangeOrderOption,
        tableNumber: ChangeOrderOption
    ) {
        uiState = mutableStateOf<Any>(
            ChangeOrderViewState(
                orderType,
                onOrderDetailTypeSelected,
                showDeliveryAddress,
                deliveryAddress,
                location,
                showPickupMethodType,
                pickupMethodType,
                showDateTime,
                dateTime,
                tableNumber
            )
        )
    }

    /**
     * Builds a StartOrderViewState from the visibility and enabled flags, with start_order and
     * start_order_subtext as fixed title and subtitle resources; the dispatcher is wrapped in a
     * lambda so the state holds a plain function that forwards each selected type.
     */
    constructor(
        showPickup: Boolean,
        showDelivery: Boolean,
        showCatering: Boolean,
        showDineIn: Boolean,
        onFulfillmentTypeSelected: DispatchingCallback,
        pickupEnabled: Boolean,
        deliveryEnabled: Boolean,
        cateringEnabled: Boolean,
        isLoading: Boolean,
        isDismissible: Boolean
    ) {
        uiState = mutableStateOf<Any>(
            StartOrderViewState(
                showPickup,
                showDelivery,
                showCatering,
                showDineIn,
                { onFulfillmentTypeSelected(it) },
                pickupEnabled,
                deliveryEnabled,
                cateringEnabled,
                R.string.start_order,
                R.string.start_order_subtext,
                isLoading,
                isDismissible
            )
        )
    }

    constructor(
        verificationCodeLastFourDigits: String,
        isDisableTwoFactorAuthFlow: Boolean,
        isLoginFlow: Boolean,
        isUpdateNumberFlow: Boolean,
        customerSupportUrl: String?
    ) {
        // Starts with an empty code, R.string.empty as the error resource, and the given last four
        // digits, flow flags and support link.
        uiState = mutableStateOf<Any>(
            CodeEntryViewState(
                null,
                mutableStateOf(false),
                false,
                "",
                R.string.empty,
                verificationCodeLastFourDigits,
                true,
                isDisableTwoFactorAuthFlow,
                isLoginFlow,
                isUpdateNumberFlow,
                customerSupportUrl
            )
        )
    }

    /**
     * Stores the typed code and drops any error and the initial-state flag, so a new keystroke
     * clears an earlier error message.
     */
    fun updateCode(value: String) {
        setUiState(
            getUiState().copy(
                verificationCode = value,
                verificationCodeError = R.string.empty,
                isInitialState = false
            )
        )
    }

    /**
     * Sets isLoading to false and keeps every other field as it was.
     */
    fun clearError() {
        setUiState(getUiState().copy(isLoading = false))
    }

    fun showLoading() {
        setUiState(getUiState().copy(isLoading = true))
    }

    /**
     * Throws ClassCastException when the state was built by either of the order constructors.
     */
    fun getUiState(): CodeEntryViewState {
        return this.uiState.value as CodeEntryViewState
    }

    /**
     * Writing the MutableState value makes Compose recompose readers of uiState; each update
     * replaces the whole state object.
     */
    fun setUiState(uiState: CodeEntryViewState) {
        this.uiState.value = uiState
    }
}
