/*
 * Forwards every checked-state change of a compound button to
 * CreditCardActivity.updateSaveButtonState, without passing along which button changed or its new
 * state, so the save button is re-evaluated on each toggle.
 */
package com.telneto.bread.views;

import android.widget.CompoundButton;

public final class CreditCardCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final CreditCardActivity activity;

    public CreditCardCheckedListener(CreditCardActivity creditCardActivity) {
        this.activity = creditCardActivity;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        int i = CreditCardActivity.INITIAL_INDEX;
        this.activity.updateSaveButtonState();
    }
}
