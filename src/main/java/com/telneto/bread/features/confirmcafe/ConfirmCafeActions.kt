/*
 * Turns each click on the confirm-cafe screen into one callable object chosen by an integer kind.
 * Every kind works through ConfirmCafeViewModel2 and the shared view model it holds. A kind can
 * open a dialog or modal, start a ConfirmCafeTask, send the user to address entry or café search,
 * or move the fulfillment flow forward. Kind 6 builds a second instance with kind 5 so it can
 * reuse that handler.
 */
package com.telneto.bread.features.confirmcafe

import app.cache.DispatchAdapter
import app.ui.ThemeListener
import com.telneto.bread.R
import com.telneto.bread.common.composables.layout.modals.Action
import com.telneto.bread.common.composables.layout.modals.MarkdownText2 as MarkdownText
import com.telneto.bread.common.composables.layout.modals.ModalController
import com.telneto.bread.common.composables.layout.modals.ModalData
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.models.OrderType
import com.telneto.bread.features.confirmcafe.composables.FulfillmentTimeType
import com.telneto.bread.fetchtasks.ConfirmCafeTask
import org.joda.time.DateTime

// Each value of [kind] is a separate action of the confirm-cafe screen.
class ConfirmCafeActions(
    private val viewModel: ConfirmCafeViewModel2,
    private val kind: Int
) : () -> Unit {
    /**
     * Kinds 0, 5, 7 and 8 all call onAddressRequired. Kind 11 and any unlisted kind call
     * launchCafeSearch (change café).
     */
    override fun invoke() {
        when (kind) {
            0 -> viewModel.onAddressRequired()
            1 -> {
                // Stores the current time in milliseconds under CAFE_MESSAGE_MODAL_SEEN, then logs
                // the tap and runs the dialog callback. apply() writes the preference
                // asynchronously, so the steps after it do not wait for the write.
                viewModel.cafeMessageModalHelper.sharedPreferencesUtil.sharedPreferences.edit()
                    .putLong("CAFE_MESSAGE_MODAL_SEEN", DateTime.now().millis)
                    .apply()
                viewModel.cafeMessageModalHelper.analyticsTracker.sendEventWithoutData("Limited Access Cafe Continue Button Tap")
                viewModel.dialogFunctionController.dialogCallback.invoke()
            }
            2 -> {
                // The dialog callback runs before onAddressRequired, so the dialog's own handling
                // comes first.
                viewModel.dialogFunctionController.dialogCallback.invoke()
                viewModel.onAddressRequired()
            }
            3 -> {
                // Turns loading on, then fetches the current café as a dine-in order with the
                // shared pickup time and lead time. The result reaches resultCallback wrapped in
                // DispatchAdapter(…, 2).
                viewModel.confirmCafeSharedViewModel.run {
                    setLoading(true)
                    ConfirmCafeTask(
                        cafeModel,
                        OrderType.DINEIN,
                        pickupTime,
                        getLeadTimeMinutes(),
                        null,
                        null
                    ).apply {
                        setCallback(DispatchAdapter(resultCallback, 2))
                        execute()
                    }
                }
            }
            4 -> {
                // When continuing is allowed, ASAP mode continues at once, and a mode with slot
                // ranges opens the slot picker. Every other case calls onNextPressed. When
                // continuing is not allowed, an error string goes to ThemeListener.applyDarkTheme.
                if (viewModel.showContinueEnabled.value) {
                    when {
                        viewModel.fulfillmentTimeMode == FulfillmentTimeType.ASAP -> {
                            viewModel.onContinueClicked()
                        }
                        (viewModel.hasSlotRanges()) -> viewModel.confirmCafeSharedViewModel.showSlotPicker()
                        else -> viewModel.onNextPressed()
                    }
                } else {
                    ThemeListener.applyDarkTheme(
                        viewModel,
                        viewModel.let {
                            // The retry error is chosen only when neither the fulfillment time
                            // mode nor the shared order type is NONE. If either one is NONE,
                            // confirm_pickup_error is used.
                            if (it.fulfillmentTimeMode != FulfillmentTimeType.NONE &&
                                it.confirmCafeSharedViewModel.orderType != OrderType.NONE
                            ) {
                                R.string.generic_error_with_retry
                            } else {
                                R.string.confirm_pickup_error
                            }
                        }
                    )
                }
            }
            5 -> viewModel.onAddressRequired()
            6 -> {
                // The kind-5 instance is built every time but runs only when loading is not
                // showing. If loading is showing, this kind just hides the loading.
                ConfirmCafeActions(viewModel, 5).let {
                    when {
                        viewModel.confirmCafeSharedViewModel.showLoading.value -> viewModel.confirmCafeSharedViewModel.hideLoading()
                        else -> it.invoke()
                    }
                }
            }
            7 -> viewModel.onAddressRequired()
            8 -> viewModel.onAddressRequired()
            9 -> {
                // Shows the California Prop 65 modal. titleImage is null when getProp65Disclaimer
                // returns null. The OK button does nothing, and the modal can be closed by tapping
                // outside it, with ConfirmCafeCallback(0) as its dismiss handler.
                ModalController.show(
                    ModalData(
                        titleImage = viewModel.getProp65Disclaimer()?.warningIcon(
                            viewModel.cafeSearchHelper
                        ),
                        title = StringResource(R.string.california_prop_65_header),
                        description = MarkdownText(
                            StringResource(R.string.california_prop_65_subheader)
                        ),
                        acceptButton = Action(
                            label = StringResource(R.string.okay),
                            action = { }
                        ),
                        cancelOnOutsideTap = true,
                        onDismiss = ConfirmCafeCallback(0)
                    )
                )
            }
            10 -> {
                // The callback is read once so that the same object is passed as both the first
                // and the last callback of show, with an empty lambda between them.
                val dialogCallback = viewModel.dialogFunctionController.dialogCallback
                viewModel.show(
                    StringResource(R.string.lead_time_disclaimer_header),
                    viewModel.buildLargeOrderLeadTimeTexts(),
                    R.string.okay,
                    R.string.empty,
                    dialogCallback,
                    {},
                    dialogCallback
                )
            }
            11 -> viewModel.launchCafeSearch()
            else -> viewModel.launchCafeSearch()
        }
    }
}
