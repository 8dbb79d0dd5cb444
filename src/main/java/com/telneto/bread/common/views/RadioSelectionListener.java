/*
 * Check-change listener for one email row. It unchecks the adapter's previously selected button,
 * makes this row's button the selection, and sends the row's email to the owning help-flow
 * fragment's view model.
 */
package com.telneto.bread.common.views;

import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.telneto.bread.account.views.NeedHelpFlowFragment;

public final class RadioSelectionListener implements CompoundButton.OnCheckedChangeListener {

    public final EmailPickerAdapter adapter;
    public final RadioButton button;
    public final int position;

    public RadioSelectionListener(EmailPickerAdapter netStateSet, RadioButton button, int position) {
        adapter = netStateSet;
        this.button = button;
        this.position = position;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (adapter.selectedButton != null) {
            adapter.selectedButton.setChecked(false);
        }
        adapter.selectedButton = button;
        // The adapter's owner must be a NeedHelpFlowFragment, or the cast on the next line fails.
        String email = adapter.emails.get(position);
        ((NeedHelpFlowFragment) adapter.owner).viewModel.setEmail(email);
    }
}
