package com.telneto.bread.features.confirmcafe.composables

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.n2_2
import androidx.compose.runtime.MutableState
import com.telneto.bread.com.telneto.bread.views.mypanerapoints.howitworks.SwitchedFunction1
import com.telneto.bread.features.confirmcafe.ConfirmCafeNumberPickerListener
import com.telneto.bread.features.confirmcafe.ConfirmCafeScheduleAction

/**
 * Unlike the other data classes, nothing here has a default. The date and time pickers each pair
 * their values with their own listener; [datePickerValue]/[timePickerValue] hold the picked entries and
 * [privacyNotice] the notice shown above the pickers (none when empty).
 */
data class LaterTimePickerData(
    val isLoading: MutableState<Boolean>,
    val datePickerValues: n2_2<Array<String>>,
    val dateOnValueChangeListener: ConfirmCafeNumberPickerListener,
    val timePickerValues: n2_2<Array<String>>,
    val timeOnValueChangeListener: ConfirmCafeNumberPickerListener,
    val hasData: n2_2<Boolean>,
    val exceptionMessage: n2_2<String>,
    val refreshData: SwitchedFunction1,
    val goToMenu: ConfirmCafeScheduleAction,
    val privacyNotice: n2_2<String>,
    val datePickerValue: MutableIntState,
    val timePickerValue: MutableIntState
)
