/*
 * Confirms or closes the pickup time chosen in CafeSlotViewModel. Kind 0 only hides loading. Any
 * other kind builds a PickupTime from the selected date and time indexes and stores it on the
 * shared view model. It then either selects the café through cafeSelector or launches
 * updateFulfillmentTime, and hides loading in both cases.
 */
package com.telneto.bread.features.confirmcafe

import androidx.lifecycle.viewModelScope
import com.telneto.bread.common.models.PickupTime
import kotlinx.coroutines.launch

class ConfirmCafeScheduleAction(
    private val viewModel: CafeSlotViewModel,
    private val kind: Int
) : () -> Unit {
    /** Closing the time picker: the loading it shows is hidden, as kind 0 does. */
    fun onClose() = viewModel.confirmCafeSharedViewModel.hideLoading()

    override fun invoke() {
        when (kind) {
            0 -> {
                viewModel.confirmCafeSharedViewModel.hideLoading()
            }
            else -> {
                // Until the slot view model is ready, nothing happens, not even the loading
                // indicator.
                if (!viewModel.isReady) return
                with(viewModel.confirmCafeSharedViewModel) {
                    setLoading(true)
                    // pickupTime becomes null when rangesForDates() is null, when the date index
                    // has no range, when the range has no date, or when the time index is outside
                    // slotTimes. For example, selectedTimeIndex 3 with two slot times gives null.
                    pickupTime = viewModel.rangesForDates()?.getOrNull(
                        viewModel.selectedDateIndex.value
                    )
                        ?.let { range ->
                            range.slotDate to
                                viewModel.slotTimes.getOrNull(viewModel.selectedTimeIndex.value)
                        }
                        ?.let { (date, timeString) ->
                            if ((timeString == null) || (date == null)) return@let null
                            val dateTime = date.toDateTime(timeString)
                            // The pickup time carries the café's own time zone taken from
                            // cafeModel.
                            val timeZone = cafeModel.cafeTimeZone
                            PickupTime(dateTime, timeZone, false)
                        }
                    when {
                        // A new café selection, one that is neither editing the time nor coming
                        // from the checkout drawer, first clears the Yp2 modal flag. It then
                        // passes café, order type, pickup time, lead time and address to
                        // selectCafe, whose result goes to resultCallback.
                        !editingFulfillmentTime && !fromCheckoutDrawer -> {
                            viewModel.preferences.also { preferences ->
                                preferences.setHasSeenYp2Modal(false)
                            }
                            viewModel.cafeSelector.selectCafe(
                                cafe,
                                cafeModel.cafeId,
                                cafeModel,
                                orderType,
                                pickupTime,
                                getLeadTimeMinutes(),
                                address,
                                resultCallback
                            )
                        }
                        else -> viewModelScope.launch { updateFulfillmentTime() }
                    }
                    // launch returns at once, so loading is hidden without waiting for
                    // updateFulfillmentTime.
                    hideLoading()
                }
            }
        }
    }
}
