/*
 * Passes each new picker value to the fragment's updateDayPicker, along with the picker given at
 * construction rather than the callback's view.
 */
package com.telneto.bread.views

import android.widget.NumberPicker
import com.telneto.bread.common.utils.TelnetoNumberPicker

class DatePickerValueChangeListener(
    private val fragment: DatePickerBottomSheetFragment,
    private val picker: TelnetoNumberPicker
) : NumberPicker.OnValueChangeListener {
    override fun onValueChange(pickerView: NumberPicker?, oldVal: Int, newVal: Int) {
        fragment.updateDayPicker(newVal, picker)
    }

}
