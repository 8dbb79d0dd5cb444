/*
 * A bottom sheet lets the user pick a month and a day from scheduleDaysData, whose keys are month
 * labels in insertion order and whose values are day counts. onCreateView fills the month picker
 * from those keys and attaches a DatePickerValueChangeListener that is handed the day picker. It
 * preselects the month matching selectedDate, then builds the day list through updateDayPicker. In
 * the first month, the day list starts at tomorrow's day of month. Done turns the chosen month key
 * and day label into a date with GiftCardViewModel.formatScheduleDate, passes it to
 * listener.picker.showLaterDate, and dismisses the sheet.
 */
package com.telneto.bread.views

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material.j0_2
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.availability.MonthNames
import app.giftcard.GiftCardViewModel
import com.telneto.bread.views.TelnetoDatePicker.PickerSelectionListener as DateSelectionListener
import app.click.SingleClickListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.telneto.bread.R
import com.telneto.bread.common.utils.TelnetoNumberPicker
import com.telneto.bread.common.views.TelnetoButton
import org.joda.time.DateTime

class DatePickerBottomSheetFragment(
    val scheduleDaysData: LinkedHashMap<String, Int>,
    val listener: DateSelectionListener
) : BottomSheetDialogFragment() {
    /**
     * Set by the caller before the view is built. It seeds both the month index and the day index,
     * and is reset to null at the end of onCreateView.
     */
    var selectedDate: DateTime? = null
    /**
     * The month keys as an array, so updateDayPicker can map a picker index back to a
     * scheduleDaysData key.
     */
    var displayedValues = emptyArray<String>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view: View = inflater.inflate(R.layout.drawer_expiration_date_picker, container, false)

        // Month and day pickers
        val monthPicker: TelnetoNumberPicker = view.findViewById(R.id.datePickerMonth)
        val dayPicker: TelnetoNumberPicker = view.findViewById(R.id.datePickerDay)

        // Done button
        val doneButton: TelnetoButton = view.findViewById(R.id.doneButton)
        doneButton!!.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                // The month picker's value is an index into the key order, so a value of 1 selects
                // the second key.
                val monthText: String = scheduleDaysData.keys.toTypedArray()[monthPicker.value]
                // This reads the shown label rather than value + 1, because in the first month the
                // labels can start later, for example index 0 showing "15".
                val dayText: String = dayPicker.displayedValues[dayPicker.value]
                GiftCardViewModel.formatScheduleDate(monthText, dayText)
                    .let { date -> listener.picker.showLaterDate(date) }
                dismiss()
            }
        })
        doneButton.text = context?.getString(R.string.continue_text)

        // Populate pickers
        monthPicker.minValue = 0
        // Indexes are zero-based, so three months give a maximum of 2.
        monthPicker.maxValue = scheduleDaysData.size - 1
        displayedValues = scheduleDaysData.keys.toTypedArray()
        monthPicker.displayedValues = displayedValues
        monthPicker.wrapSelectorWheel = false
        monthPicker.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
        monthPicker.setOnValueChangedListener(
            DatePickerValueChangeListener(
                this,
                dayPicker
            )
        )

        // Looks up the key equal to selectedDate formatted as the full month name and year.
        val index: Int =
            scheduleDaysData.keys.toTypedArray().indexOf((selectedDate?.toString("MMMM YYYY") ?: ""))
        monthPicker.value = index
        // The day list depends on the month index, so it must be built after monthPicker.value is
        // set.
        updateDayPicker(monthPicker.value, dayPicker)
        selectedDate = null
        return view
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        val contentView = View.inflate(context, R.layout.drawer_expiration_date_picker, null)
        dialog.setContentView(contentView)
        val layoutParams = (contentView.parent as View).layoutParams as CoordinatorLayout.LayoutParams
        val behavior = layoutParams.behavior
        if (behavior != null && behavior is BottomSheetBehavior<*>) {
            behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        dismiss()
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {

                }
            })
        }
    }

    fun updateDayPicker(index: Int, dayPicker: TelnetoNumberPicker) {
        val currentMonthWithDay: String = displayedValues[index]
        val dayCount: Int = scheduleDaysData[currentMonthWithDay] ?: 0

        // Labels are cleared before the range changes and set again after maxValue, so the old
        // label array is never paired with the new range.
        dayPicker.displayedValues = null
        dayPicker.minValue = 0
        // True unless tomorrow is the 1st, that is, unless today is the last day of the month.
        val canSomebodyHaveYesterdaysOrderTodayAtTheLastSecond =
            DateTime.now().plusDays(1).dayOfMonth > 1
        var dayPickerValues = (j0_2.v(1, dayCount) as Iterable<Int>).map { it.toString() }.toTypedArray()

        // Zero-based, so a 30-day month gives a maximum of 29.
        var dayPickerMaxValue = dayCount - 1

        // When user has not selected anything show the minimum allowed day
        var defaultDayIndex = when {
            // Preselect the previously chosen day
            selectedDate != null -> selectedDate!!.dayOfMonth - 1
            else -> 0
        }

        // In the first month, start the day list at tomorrow unless tomorrow begins a new month
        if (canSomebodyHaveYesterdaysOrderTodayAtTheLastSecond && index == 0) {
            // Day count of tomorrow's month, looked up by month number.
            val dayCountCurrentMonth = MonthNames.lookupDaysInMonth(DateTime.now().plusDays(1).monthOfYear)
            // For example, if tomorrow is the 20th of a 30-day month, 30 - 20 = 10, which matches
            // the 11 labels 20 through 30.
            val maxPossibleSelectionAvailableInCurrentMonth =
                dayCountCurrentMonth - DateTime.now().plusDays(1).dayOfMonth

            dayPickerMaxValue = maxPossibleSelectionAvailableInCurrentMonth

            val daysRemainingInMonth = (DateTime.now().plusDays(1).dayOfMonth..dayCountCurrentMonth).toList()
            dayPickerValues = daysRemainingInMonth.map { it.toString() }.toTypedArray()

            // indexOf gives -1 when the earlier day is no longer among the offered labels.
            defaultDayIndex = when {
                // Preselect the previously chosen day if it is still offered
                selectedDate != null -> dayPickerValues.indexOf(
                    selectedDate!!.dayOfMonth.toString()
                )
                else -> 0
            }
        }

        dayPicker.maxValue = dayPickerMaxValue
        dayPicker.displayedValues = dayPickerValues
        dayPicker.wrapSelectorWheel = false
        dayPicker.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
        // Set last, after the range and labels are in place.
        dayPicker.value = defaultDayIndex
    }
}
