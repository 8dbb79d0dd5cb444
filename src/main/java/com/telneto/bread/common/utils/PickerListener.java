/*
 * Handles value changes on the pickers of ExpirationDatePickerFragment. Each change first
 * refreshes the owner's done button, then announces the chosen label through the owner's
 * announcer. Mode 0 reads the label from monthNames, and every other mode reads it from
 * yearLabels.
 */
package com.telneto.bread.common.utils;

import android.widget.NumberPicker;

public final class PickerListener implements NumberPicker.OnValueChangeListener {

    public final int mode;
    public final ExpirationDatePickerFragment owner;

    public PickerListener(ExpirationDatePickerFragment $owner, int mode) {
        this.mode = mode;
        this.owner = $owner;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        switch (mode) {
            case 0:
                owner.updateDoneButton();
                AccessibilityAnnouncer announcer = owner.announcer;
                // newVal is used as an index unchanged, so a picker value outside the array's
                // bounds throws ArrayIndexOutOfBoundsException.
                announcer.announce(owner.accessibilityManager, owner.monthNames[newVal]);
                break;
            default:
                owner.updateDoneButton();
                AccessibilityAnnouncer announcer1 = owner.announcer;
                announcer1.announce(owner.accessibilityManager, owner.yearLabels[newVal]);
                break;
        }
    }
}
