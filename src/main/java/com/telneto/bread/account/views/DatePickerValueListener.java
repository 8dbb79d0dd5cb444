/*
 * Reacts to a value change on a month or day NumberPicker of DatePickerMonthDayFragment. The int
 * mode given at construction picks the branch: 0 handles the month picker, and any other value the
 * day picker.
 */
package com.telneto.bread.account.views;

import android.widget.NumberPicker;

public final class DatePickerValueListener implements NumberPicker.OnValueChangeListener {
    public final DatePickerMonthDayFragment fragment;
    public final int mode;

    public DatePickerValueListener(DatePickerMonthDayFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {
        switch (mode) {
            case 0:
                // The picker value is zero-based and is passed on plus one, so picker value 0
                // reaches populateDays as 1.
                fragment.populateDays(newVal + 1);
                // announce the current month
                String monthOfYear = fragment.dateFormatter.getMonthOfYear(newVal);
                fragment.dateHelper.announce(fragment.accessibilityManager, monthOfYear);
                return;
            default:
                // announce the current day
                String dayOfMonth = Integer.toString(newVal + 1);
                fragment.dateHelper.announce(fragment.accessibilityManager, dayOfMonth);
        }
    }
}
