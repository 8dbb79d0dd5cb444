/*
 * Click listener that closes its confirmation dialog and then hands the clicked view to a delegate
 * listener, so the delegate always runs after the dialog is dismissed.
 */
package com.telneto.bread.common.utils;

import android.view.View;

import app.click.SingleClickListener;
import d.a.a.r.i.ClickListener;

public final class DialogClickListener extends ClickListener {
    public final int action;

    public DialogClickListener(ConfirmationDialog dialog, SingleClickListener delegate, int i) {
        super();
        this.action = i;
        this.dialog = dialog;
        this.delegate = delegate;
    }

    public final SingleClickListener delegate;
    public final ConfirmationDialog dialog;

    @Override
    public final void onSingleClick(View v) {
        // Action 0 and every other value take the same path: dismiss first, then forward the view.
        switch (this.action) {
            case 0:
                this.dialog.dismiss();
                delegate.onSingleClick(v);
                break;
            default:
                this.dialog.dismiss();
                delegate.onSingleClick(v);
                break;
        }
    }
}
