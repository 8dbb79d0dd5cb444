package com.telneto.bread.com.telneto.bread.views.accounthub.aboutyou

import com.telneto.bread.com.telneto.bread.features.checkout.ItemSelectCallback
import com.telneto.bread.com.telneto.bread.features.profile.views.ComposeCallbackFunction

/**
 * Data class representing the state of the birthday picker view.
 * Holds information about selected month, day, available options, and handlers for user interactions.
 *
 * @property selectedMonth The currently selected month name
 * @property selectedDay The currently selected day number as a string
 * @property months List of available month names
 * @property daysInMonth List of available days
 * @property onMonthSelected Callback function to be invoked when the user selects a month
 * @property onDaySelected Callback function to be invoked when the user selects a day
 * @property onDateSelected Callback function to be invoked when user confirms date selection
 */
data class BirthdayPickerViewState(
    val selectedMonth: String = "January",
    val selectedDay: String = "1",
    val months: List<String> = listOf(
        "January", "February", "March", "April", "May", "June",
        "July", "August", "September", "October", "November", "December"
    ),
    val daysInMonth: List<String> = (1..31).map { it.toString() },
    val onMonthSelected: (String) -> Unit = { ComposeCallbackFunction(1)(it) },
    val onDaySelected: (String) -> Unit = { ComposeCallbackFunction(2)(it) },
    val onDateSelected: () -> Unit = ItemSelectCallback(19)
)
