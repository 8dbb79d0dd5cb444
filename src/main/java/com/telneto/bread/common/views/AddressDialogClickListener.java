/*
 * Click handler for the address suggestion dialog's buttons. Action 0 only dismisses the dialog.
 * Any other action takes the address at the adapter's selected index, passes it to the dialog's
 * target fragment through CleansedAddressCallback, and then dismisses the dialog.
 */
package com.telneto.bread.common.views;

import android.view.View;

import app.click.CleansedAddressCallback;
import app.click.SingleClickListener;
import com.telneto.bread.common.models.CleansedAddressDTO;

public final class AddressDialogClickListener extends SingleClickListener {
    public final int action;
    public final DidYouMeanDialogFragment dialog;

    public AddressDialogClickListener(DidYouMeanDialogFragment dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onSingleClick(View v) {
        if (action == 0) {
            dialog.dismiss();
            return;
        } else {
            ((CleansedAddressCallback) dialog.getTargetFragment()).onAddressCleansed(
                    (CleansedAddressDTO) dialog.addressAdapter.addresses.get(dialog.addressAdapter.selectedIndex));
        }
        dialog.dismiss();
    }
}
