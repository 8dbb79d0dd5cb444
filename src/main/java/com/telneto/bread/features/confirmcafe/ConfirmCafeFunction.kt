/*
 * These callbacks each handle one event of the confirm-café screen through the presenter: a café
 * load result, the default in-café pickup flag, a dine-in table number, a pickup method tap, a
 * time mode tap and a time mode confirmation. Most of them change the presenter's
 * confirmCafeSharedViewModel (order type, hours, café model, loading) or the presenter's selection
 * flags. They then call updateSubtext or updateContinueEnabled so the screen shows the new state.
 * The pickup and time handlers use isFulfillmentOpen, which reads the hours the load-result
 * handler stores.
 */
package com.telneto.bread.features.confirmcafe

import analytics2.ScreenTrackingOverrides
import app.cafe.modal.CafeMessageModalChecker
import app.cache.DispatchAdapter as ConfirmCafeContent
import app.ui.ThemeListener
import app.events2.CafeLoadResult
import com.telneto.bread.R
import com.telneto.bread.common.composables.layout.DialogData
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.models.OrderType
import com.telneto.bread.common.models.isCurbside
import com.telneto.bread.common.models.isDriveThru
import com.telneto.bread.common.models.isRPU
import com.telneto.bread.features.cart.CartActionLambda2
import com.telneto.bread.features.confirmcafe.composables.FulfillmentTimeType
import com.telneto.bread.features.confirmcafe.composables.PickupMethod
import com.telneto.bread.fetchtasks.ConfirmCafeTask
import com.telneto.bread.network.featureflags.types.DefaultRPUFeatureFlag

/* perform result callback operations */
class ConfirmCafeFunction(private val presenter: ConfirmCafeViewModel2) : Function1<CafeLoadResult, Unit> {
    /**
     * An error, or no hours for the current order type, skips all setup. Otherwise the hours and
     * café are stored, and the pickup method, time mode, ASAP availability, café modal and
     * continue state are rebuilt in that order. The hoursAvailable check at the end runs on both
     * paths.
     */
    override fun invoke(result: CafeLoadResult) {
        val error = result.error
        with(presenter.confirmCafeSharedViewModel) {
            val cafeHours = result.hours
            /* either an error occurred or hours are not available */
            if (error != null || cafeHours?.getHoursForFulfillmentType(this.orderType) == null) {
                // When hours are only missing for the order type, nothing is reported here, but
                // the closing hoursAvailable check can still show the closed message.
                if (error != null) {
                    ThemeListener.applyDarkTheme(presenter, error.displayStringId)
                }
            } else {
                val orderType: OrderType = this.orderType
                // The hours are stored before updateFulfillmentHours runs, because it picks the
                // order type's hours from them and every isFulfillmentOpen call below depends on
                // that.
                this.cafeHours = cafeHours
                this.cafeModel = result.cafe
                updateFulfillmentHours(orderType)

                when (orderType) {
                    // Drive-thru is selected only when available, and its time mode is left
                    // unchanged.
                    OrderType.DRIVE_THRU -> if (presenter.isDriveThruAvailable()) {
                        presenter.onPickupMethodChanged.invoke(presenter.getDriveThruPickupMethod())
                    }
                    OrderType.RPU,
                    OrderType.DINEIN,
                    OrderType.CURBSIDE -> {
                        presenter.onPickupMethodChanged.invoke(presenter.getInCafePickupMethod())
                        // When open, the time mode becomes pickupMethodState; when closed, it is
                        // forced to laterMode.
                        if (isFulfillmentOpen()) {
                            presenter.onTimeModeChanged(presenter.pickupMethodState)
                        } else {
                            presenter.onTimeModeChanged(presenter.laterMode)
                        }
                    }

                    else -> {  }
                }

                presenter.updateSubtext()

                // Open and not delivery gives ASAP true. Open delivery needs delivery hours with
                // isAvailable true; for example, a null getDelivery() gives false and shows the
                // unavailable dialog. When closed, ASAP is always false, and delivery orders also
                // get the dialog.
                if (isFulfillmentOpen()) {
                    if (presenter.isDeliveryOrder()) {
                        if (this.cafeHours?.getDelivery()?.isAvailable != true) {
                            presenter.asapAvailable.value = false
                            presenter.showDeliveryUnavailableDialog()
                        } else {
                            presenter.asapAvailable.value = true
                        }
                    } else {
                        presenter.asapAvailable.value = true
                    }
                } else {
                    presenter.asapAvailable.value = false
                    if (presenter.isDeliveryOrder()) {
                        presenter.showDeliveryUnavailableDialog()
                    }
                }

                // With slot ranges, loading is shown only when the screen came from the checkout
                // drawer. Without them, a delivery order hides the subtext and marks the cart as
                // loading.
                if (presenter.hasSlotRanges()) {
                    if (presenter.isFromCheckoutDrawer) { this.showLoading() }
                } else if (!presenter.hasSlotRanges() && presenter.isDeliveryOrder()) {
                    presenter.showSubtext.value = false
                    presenter.cartLoading.value = true
                }

                /* Cafe messaging modal */
                val cafe = cafe
                // The modal is considered only for a café with search content. The clearance TTL
                // falls back to 0 when no military base data is present.
                if (cafe != null) {
                    cafe.cafeSearchContent?.also { content ->
                        if (presenter.cafeMessageModalHelper.shouldShowCafeMessageModal(
                                cafe,
                                this.cafeHours?.militaryBase?.clearanceTTL ?: 0,
                                presenter.isDeliveryOrder())
                        ) {
                            // The screen view is tracked before the dialog is set, under the
                            // content title plus " Modal" in the Order_Setup section.
                            presenter.cafeMessageModalHelper.analyticsTracker.trackScreen(
                                CafeMessageModalChecker::class.simpleName,
                                ScreenTrackingOverrides(
                                    content.title + " Modal",
                                    screenSection = "Order_Setup",
                                    pageNameOverride = null
                                )
                            )
                            val dialog = DialogData(
                                titleData = StringResource(content.title),
                                bodyData = listOf(StringResource(content.message)),
                                positiveButtonTextData = StringResource(R.string.continue_ordering),
                                negativeButtonTextData = StringResource(R.string.find_another_cafe),
                                onPositiveClick = ConfirmCafeActions(presenter, 1),
                                onNegativeClick = ConfirmCafeActions(presenter, 2),
                                onOutsideClick = CartActionLambda2(28)
                            )
                            presenter.dialogFunctionController.setDialogData(dialog)
                        }
                    }
                }

                presenter.updatePickupTime()
                presenter.updateContinueEnabled()
                // A closed dine-in order gets the sorry dialog after the pickup time and continue
                // state have been refreshed, so those updates still apply.
                if (this.orderType == OrderType.DINEIN && !isFulfillmentOpen()) {
                    presenter.show(
                        StringResource(R.string.were_sorry),
                        listOf(StringResource(R.string.cafe_closed_message)),
                        R.string.okay,
                        R.string.empty,
                        ConfirmCafeActions(presenter, 8),
                        {},
                        ConfirmCafeCallback(2)
                    )
                }
                // Loading is cleared only on this path; the error path leaves it as it was.
                setLoading(false)
            }

            // Also runs after an error or missing hours, so a false hoursAvailable always brings
            // up the closed-for-order-type message.
            if (!hoursAvailable.value) {
                presenter.show(
                    StringResource(R.string.were_sorry),
                    listOf(StringResource(R.string.cafe_closed_for_ordertype_message, this.orderType.displayName)),
                    R.string.okay,
                    R.string.empty,
                    ConfirmCafeActions(presenter, 7),
                    {},
                    ConfirmCafeCallback(1)
                )
            }
        }
    }

}

class ConfirmCafeFunction2(private val presenter: ConfirmCafeViewModel2) : Function1<DefaultRPUFeatureFlag?, Unit> {
    override fun invoke(result: DefaultRPUFeatureFlag?) {
        with(presenter) {
            // A null flag counts as disabled.
            defaultToInCafe = result != null && result.isDefaultRPUEnabled
            confirmCafeSharedViewModel.apply {
                // Only RPU, curbside and drive-thru orders take the in-café pickup method's order
                // type; any other order type stays as it is.
                if (this.orderType.isRPU || this.orderType.isCurbside || this.orderType.isDriveThru) {
                    orderType = getInCafePickupMethod().orderType
                }
            }

        }
    }
}

class ConfirmCafeFunction3(private val presenter: ConfirmCafeViewModel2) : Function1<String, Unit> {
    override fun invoke(tableNumber: String) {
        with(presenter) {
            confirmCafeSharedViewModel.apply {
                // Loading is set and the pickup time refreshed before the task is built, so the
                // task gets the current pickupTime and lead time. A table number that is not an
                // integer becomes null: "7" gives 7, "12a" gives null.
                setLoading(true)
                updatePickupTime()
                ConfirmCafeTask(
                    cafeModel,
                    OrderType.DINEIN,
                    pickupTime,
                    getLeadTimeMinutes(),
                    null,
                    tableNumber.toIntOrNull()
                ).apply {
                    // The callback is set before execute, and the outcome reaches the shared view
                    // model's resultCallback through the adapter.
                    setCallback(
                        ConfirmCafeContent(confirmCafeSharedViewModel.resultCallback, 2)
                    )
                    execute()
                }
            }
        }
    }
}

class ConfirmCafeFunction4(private val presenter: ConfirmCafeViewModel2) : Function1<PickupMethod, Unit> {
    override fun invoke(pickupMethod: PickupMethod) {
        with(presenter) {
            /* clear previous state */
            buildCurbsidePickupMethod().selected.value = false
            getDriveThruPickupMethod().selected.value = false
            PickupMethod.DINE_IN.selected.value = false
            PickupMethod.IN_CAFE.selected.value = false

            /* selection logic */
            if (!pickupMethod.selected.value) {
                pickupMethod.selected.value = true

                // NONE only sets its own flag; the order type and hours stay as they were.
                if (pickupMethod != PickupMethod.NONE) {
                    confirmCafeSharedViewModel.apply {
                        orderType = pickupMethod.orderType
                        updateFulfillmentHours(pickupMethod.orderType)

                        // Switching while in ASAP to a type that is closed now moves the time mode
                        // to later.
                        if (fulfillmentTimeMode == FulfillmentTimeType.ASAP) {
                            if (!isFulfillmentOpen()) {
                                onTimeModeChanged(laterMode)
                            }
                        }

                        updateSubtext()
                    }
                }
            }

            // Runs on every tap, even when nothing was newly selected.
            updateContinueEnabled()
        }
    }
}

class ConfirmCafeFunction5(private val presenter: ConfirmCafeViewModel2) : Function1<FulfillmentTimeType, Unit> {
    override fun invoke(fulfillmentTimeType: FulfillmentTimeType) {
        with(presenter) {
            // Once laterMode and pickupMethodState are cleared, the tapped type is selected and
            // becomes fulfillmentTimeMode only if its flag is still false. For either of those two
            // types, that is always the case.
            laterMode.selected.value = false
            pickupMethodState.selected.value = false

            if (!fulfillmentTimeType.selected.value) {
                fulfillmentTimeType.selected.value = true
                fulfillmentTimeMode = fulfillmentTimeType
            }

            updateContinueEnabled()
        }
    }
}

class ConfirmCafeFunction6(private val presenter: ConfirmCafeViewModel2) : Function1<FulfillmentTimeType, Unit> {
    override fun invoke(fulfillmentTimeType: FulfillmentTimeType) {
        with(presenter) {
            // ASAP continues at once, LATER only shows loading, and any other value does nothing.
            if (fulfillmentTimeType == FulfillmentTimeType.ASAP) {
                onContinueClicked()
            } else if (fulfillmentTimeType == FulfillmentTimeType.LATER) {
                confirmCafeSharedViewModel.showLoading()
            }
        }
    }
}
