/*
 * Reacts to NumberPicker changes in the slot picker. Kind 0 stores the new time index and
 * announces the chosen slot. Any other kind treats the new value as a date index and fetches that
 * date's slots with ConfirmCafeCallback(6).
 */
package com.telneto.bread.features.confirmcafe

import android.widget.NumberPicker

class ConfirmCafeNumberPickerListener(
    private val viewModel: CafeSlotViewModel,
    private val kind: Int
) : NumberPicker.OnValueChangeListener {
    override fun onValueChange(picker: NumberPicker, oldVal: Int, newVal: Int) {
        when (kind) {
            0 -> {
                viewModel.selectedTimeIndex.value = newVal
                viewModel.announceSelectedSlot()
            }
            else -> viewModel.fetchSlotsForDate(newVal, ConfirmCafeCallback(6))
        }
    }
}
