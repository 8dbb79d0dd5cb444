package com.telneto.bread.features.confirmcafe.composables

import androidx.compose.runtime.n2_2
import androidx.compose.runtime.w1_2
import com.telneto.bread.com.telneto.bread.views.mypanerapoints.howitworks.SwitchedFunction1
import com.telneto.bread.features.confirmcafe.ConfirmCafeNumberPickerListener
import com.telneto.bread.features.confirmcafe.ConfirmCafeScheduleAction

/**
 * Unlike the other data classes, nothing here has a default. The date and time pickers each pair
 * their values with their own listener.
 */
data class LaterTimePickerData(
    val isLoading: w1_2,
    val datePickerValues: n2_2,
    val dateOnValueChangeListener: ConfirmCafeNumberPickerListener,
    val timePickerValues: n2_2,
    val timeOnValueChangeListener: ConfirmCafeNumberPickerListener,
    val hasData: n2_2,
    val exceptionMessage: n2_2,
    val refreshData: SwitchedFunction1,
    val goToMenu: ConfirmCafeScheduleAction
)
